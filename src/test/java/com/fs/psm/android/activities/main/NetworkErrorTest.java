package com.fs.psm.android.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fs.barcode.cache.HttpTask;
import com.fs.psm.android.AppTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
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
		HttpTask.setReauthInProgress(false);
		long end = System.currentTimeMillis() + 1000;
		runUntil(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void retryFromTheNetworkSettingsGoesOnOnceTheServerIsBack() {
		MainDrawerActivity main = startApp();
		AlertDialog dialog = networkErrorOnOpeningTheCoupons(main);
		server.setUnreachable(false);

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = nextStartedActivity();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
		// Back from the settings.
		shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);

		runUntil(() -> shows(main.getWindow().getDecorView(), "Menú gratis"));
	}

	@Test
	public void cancelEndsTheApp() {
		MainDrawerActivity main = startApp();
		AlertDialog dialog = networkErrorOnOpeningTheCoupons(main);

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertNull(main.getSession().getCookieHeader());
	}

	static AlertDialog networkErrorOnOpeningTheCoupons(MainDrawerActivity main) {
		server.setUnreachable(true);
		shadowOf(main.drawerList).performItemClick(MainDrawerActivity.couponsTab);
		runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("No se puede conectar con el servidor."));
		assertFalse(shows(main.getWindow().getDecorView(), "Menú gratis"));
		return dialog;
	}

	static boolean shows(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
