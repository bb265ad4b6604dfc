/*
 * Checks the main screen when the server becomes unreachable while the coupons tab opens. A
 * connection-error dialog appears, and its buttons either open the wireless settings and carry on
 * once the user comes back, or end the app. networkErrorOnOpeningTheCoupons puts the server down,
 * triggers the failure and returns the dialog, and letGo undoes the shared state after each test.
 */
package com.fs.psm.android.activities.main;

import static com.fs.psm.android.ScreenViews.accept;
import static com.fs.psm.android.ScreenViews.decline;
import static com.fs.psm.android.ScreenViews.dialog;
import static com.fs.psm.android.ScreenViews.findText;
import static com.fs.psm.android.ScreenViews.message;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.fs.barcode.cache.HttpTask;
import com.fs.psm.android.AppTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** The server goes out of reach while the main screen is up. */
public class NetworkErrorTest extends AppTestCase {
	/**
	 * Robolectric only records a kill, and the process lives on: the requests still waiting are
	 * let go and given a second to end, so that none ends in the next test.
	 */
	@After
	public void letGo() {
		server.setUnreachable(false);
		// The flag is set through a static method, so it is cleared here to keep it from carrying
		// into the next test.
		HttpTask.setReauthInProgress(false);
		// A condition on the wall clock turns runUntil into a fixed one-second wait.
		long end = System.currentTimeMillis() + 1000;
		runUntil(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void retryFromTheNetworkSettingsGoesOnOnceTheServerIsBack() {
		MainDrawerActivity main = startApp();
		AlertDialog dialog = networkErrorOnOpeningTheCoupons(main);
		// The tab's other request failed too, and waits for the answer as well rather than trying
		// again at once, over and over: with the server back, nothing is listed before the answer.
		long failed = System.currentTimeMillis() + 500;
		runUntil(() -> System.currentTimeMillis() > failed);
		server.setUnreachable(false);
		long back = System.currentTimeMillis() + 500;
		runUntil(() -> System.currentTimeMillis() > back);
		// Nothing is listed while the dialog is unanswered, even with the server back, which shows
		// that the failed requests wait instead of retrying.
		assertNull(findText(root(main), "2x1 en entradas"));

		accept(dialog);
		Intent settings = nextStartedActivity();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
		// Back from the settings.
		shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);

		// Both texts must appear only after the return from settings, once the waiting requests
		// run again.
		waitForText(root(main), "Menú gratis");
		waitForText(root(main), "2x1 en entradas");
	}

	@Test
	public void cancelEndsTheApp() {
		MainDrawerActivity main = startApp();
		AlertDialog dialog = networkErrorOnOpeningTheCoupons(main);

		decline(dialog);

		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Cancelling also drops the session's cookie header.
		assertNull(main.getSession().getCookieHeader());
	}

	static AlertDialog networkErrorOnOpeningTheCoupons(MainDrawerActivity main) {
		server.setUnreachable(true);
		// Clicking the drawer row by its position starts the coupon requests, which fail against
		// the unreachable server.
		shadowOf(main.drawerList).performItemClick(MainDrawerActivity.couponsTab);
		AlertDialog dialog = dialog();
		assertTrue(message(dialog).startsWith("No se puede conectar con el servidor."));
		assertNull(findText(root(main), "Menú gratis"));
		return dialog;
	}
}
