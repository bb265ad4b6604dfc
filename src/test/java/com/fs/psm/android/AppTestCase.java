/*
 * Base class for app tests run under Robolectric. Before each test it either starts the local
 * ApiServer and points the app at it through the psm.server property, or resets the server already
 * running. The helpers drive the main looper until a condition holds, take the next activity the
 * app launches, and bring an activity up to the shown state.
 */
package com.fs.psm.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.activities.splash.SplashActivity;
import com.fs.stub.server.ApiServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app against the stand-in server, which the system property psm.server points it at. One
 * server serves every test of a sandbox, and goes back to its data file before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected static ApiServer server;

	@Before
	public void startServer() throws IOException {
		// The field is static, so only the first test starts the server and sets the property, and
		// later tests just reset it.
		if (server == null) {
			server = ApiServer.start();
			System.setProperty("psm.server", server.url());
		} else {
			server.reset();
		}
	}

	/** Runs the main looper while the app's request threads answer, until the condition holds. */
	public static void runUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		// Each pass checks the condition first, so a condition that already holds returns without
		// idling. Otherwise the loop idles the main looper and sleeps briefly, and fails once 20
		// seconds have passed.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				// Turning the interrupt into an AssertionError fails the test without needing a
				// checked exception.
				throw new AssertionError(e);
			}
		}
	}

	/** The next activity the app starts, once it has started one. */
	public static Intent nextStartedActivity() {
		// peek only waits for an activity without taking it. get then removes it, so the next call
		// sees the next activity started.
		runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the app as a launcher does, up to the main screen. */
	public static MainDrawerActivity startApp() {
		// setup takes SplashActivity through create, start and resume, and the first activity it
		// then starts is shown as the main screen.
		Robolectric.buildActivity(SplashActivity.class).setup();
		return show(MainDrawerActivity.class, nextStartedActivity());
	}

	/** Creates, starts and shows the activity of the intent. */
	public static <T extends Activity> T show(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Idling once more runs work the activity posted to the main looper during setup.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
}
