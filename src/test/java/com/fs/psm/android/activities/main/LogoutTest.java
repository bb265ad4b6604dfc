/*
 * Checks logout from the main screen's menu, starting from a state that is signed in before the
 * app starts: an account with its name in preferences, a WebView cookie holding the auth token,
 * and one shown push notification. Confirming must clear each piece of that state, finish the
 * activity, kill the process and stop push delivery. Declining must leave all of it as it was. The
 * setup runs before each test, so both tests start from the same state, and clickLogout also
 * checks the dialog's question.
 */
package com.fs.psm.android.activities.main;

import static com.fs.psm.android.ScreenViews.accept;
import static com.fs.psm.android.ScreenViews.decline;
import static com.fs.psm.android.ScreenViews.tapMenuItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.ScreenViews;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class LogoutTest extends AppTestCase {
	/**
	 * Set in signedIn before each test and shared by both tests.
	 */
	Context app;
	SharedPreferences prefs;
	AccountManager accounts;
	NotificationManager notifications;
	MainDrawerActivity main;

	/** Signed in on the web before (an account, named in the preferences), with a push message shown. */
	@Before
	public void signedIn() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		accounts = AccountManager.get(app);
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The account and its name in preferences are written before startApp, so the app starts
		// with them already in place.
		accounts.addAccountExplicitly(new Account("34600000001", "com.fs.loyalty.android"), null, null);
		prefs.edit().putString("accountName", "34600000001").commit();
		main = startApp();
		// Retries delivery until the app has registered for push after start, then stops once a
		// delivery is taken.
		runUntil(() -> GoogleCloudMessaging.deliver(app, message()));
		// authToken is read only after startApp, since the app writes it during start-up. The
		// cookie gives logout a web cookie to remove.
		CookieManager.getInstance().setCookie(server.url(), "psmid=" + prefs.getString("authToken", null));
		// Runs pending main-thread work so the notification posted for the delivered message can
		// be counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(notifications).size());
	}

	@Test
	public void logoutConfirmedEndsTheSessionAndTheApp() {
		AlertDialog dialog = clickLogout();
		accept(dialog);

		assertNull(main.getSession().getCookieHeader());
		assertNull(prefs.getString("authToken", null));
		assertNull(prefs.getString("accountName", null));
		assertEquals(0, accounts.getAccountsByType("com.fs.loyalty.android").length);
		assertFalse(CookieManager.getInstance().hasCookies());
		assertEquals(0, shadowOf(notifications).size());
		assertTrue(main.isFinishing());
		// Robolectric only records the kill, so the test can still make checks after it.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Push is unregistered: messages are no longer delivered to the app.
		runUntil(() -> !GoogleCloudMessaging.deliver(app, message()));
	}

	@Test
	public void logoutCancelledKeepsEverything() {
		// Read before the dialog, so the checks below compare against the token left by setup.
		String token = prefs.getString("authToken", null);
		AlertDialog dialog = clickLogout();
		decline(dialog);

		assertNotNull(token);
		assertEquals("psmid=" + token, main.getSession().getCookieHeader());
		assertEquals(token, prefs.getString("authToken", null));
		assertEquals(1, accounts.getAccountsByType("com.fs.loyalty.android").length);
		assertTrue(CookieManager.getInstance().hasCookies());
		assertEquals(1, shadowOf(notifications).size());
		assertFalse(main.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(GoogleCloudMessaging.deliver(app, message()));
	}

	/** Taps "Salir (cierra sesión)" in the main screen's menu; the confirmation it shows. */
	AlertDialog clickLogout() {
		tapMenuItem(main, "Salir (cierra sesión)");
		// The latest dialog is the confirmation that the menu tap just showed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("¿Quieres cerrar la sesión?", ScreenViews.message(dialog));
		return dialog;
	}

	/**
	 * A fresh bundle is built for each delivery, with the same text every time.
	 */
	static Bundle message() {
		Bundle message = new Bundle();
		message.putString("message", "Nueva ventaja: 2x1 en CineMax");
		return message;
	}
}
