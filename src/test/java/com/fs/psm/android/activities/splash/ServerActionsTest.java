/*
 * Tests how the splash screen handles an exception that the server returns instead of the
 * handshake reply. The exception's message shows in a dialog, and its listed actions run only
 * after that dialog is accepted. Each test queues one failure with server.failNext before building
 * SplashActivity. It then drives the dialog and the main looper, and checks what the activity and
 * process did. The exception helper builds the JSON body that both tests share.
 */
package com.fs.psm.android.activities.splash;

import static com.fs.psm.android.ScreenViews.accept;
import static com.fs.psm.android.ScreenViews.dialog;
import static com.fs.psm.android.ScreenViews.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.fs.psm.android.AppTestCase;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

/** An exception with actions in the reply to the app's first request, the session handshake. */
public class ServerActionsTest extends AppTestCase {

	@Test
	public void updateActionOpensTheStoreAfterTheMessageAndTheAppEndsOnReturn() throws JSONException {
		// Queued before the activity is built, because setup() runs the lifecycle that sends the
		// handshake.
		server.failNext("handshake", exception("Hay una versión nueva: actualiza la aplicación para seguir", "showMessage", "update"));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog dialog = dialog();
		assertEquals("Hay una versión nueva: actualiza la aplicación para seguir", message(dialog));

		accept(dialog);
		Intent store = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.fs.loyalty.android", store.getDataString());

		// Coming back from the store, even cancelled, is what ends the app. The kill is not
		// immediate, so the looper is advanced a second before checking.
		shadowOf(splash).receiveResult(store, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void closeAndKillActionsRunInOrderOnceTheMessageIsDismissed() throws JSONException {
		server.failNext("handshake", exception("Servicio en mantenimiento", "showMessage", "close", "kill"));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog dialog = dialog();
		assertEquals("Servicio en mantenimiento", message(dialog));
		assertFalse(splash.isFinishing());

		accept(dialog);
		assertTrue(splash.isFinishing());
		// Right after accepting, close has finished the activity but the kill has not run yet. It
		// runs only once the looper advances, so the actions are ordered in time.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/**
	 * Code "E1" and severity "ERROR" are fixed. The actions keep the given order: exception("m",
	 * "showMessage", "close", "kill") gives actions ["showMessage","close","kill"].
	 */
	static JSONObject exception(String message, String... actions) throws JSONException {
		return new JSONObject().put("message", message).put("code", "E1").put("severity", "ERROR").put("actions", new JSONArray(actions));
	}
}
