package com.fs.psm.android.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.activities.webview.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SplashActivityTest extends AppTestCase {

	@Test
	public void startSignsInAndListsTheServersOffers() throws JSONException {
		MainDrawerActivity main = startApp();
		runUntil(() -> shows(main.getWindow().getDecorView(), "CineMax 2x1"));
		// Signed in through the handshake: the profile came from /r/user with the session cookie,
		// and the login event reached the server.
		JSONObject event = server.state().getJSONArray("events").getJSONObject(0);
		assertTrue(event.toString(), event.toString().contains("LOGLOY"));
	}

	@Test
	public void legalConditionsAcceptedAreSavedAndTheMainScreenOpens() throws JSONException {
		server.state().getJSONObject("profile").put("legalAcceptance", false);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog dialog = legalDialog();

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		assertEquals(MainDrawerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		runUntil(() -> server.state().optJSONObject("profile").optBoolean("legalAcceptance"));
	}

	@Test
	public void legalConditionsRefusedCloseTheApp() throws JSONException {
		server.state().getJSONObject("profile").put("legalAcceptance", false);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog dialog = legalDialog();

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		runUntil(splash::isFinishing);

		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(server.state().getJSONObject("profile").getBoolean("legalAcceptance"));
	}

	@Test
	public void tappingTheConditionsOpensThemInTheWebView() throws JSONException {
		server.state().getJSONObject("profile").put("legalAcceptance", false);
		Robolectric.buildActivity(SplashActivity.class).setup();
		AlertDialog dialog = legalDialog();

		ViewGroup content = dialog.findViewById(android.R.id.custom);
		findText(content).performClick();

		Intent intent = nextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertNotNull(intent.getExtras());
	}

	static AlertDialog legalDialog() {
		runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static View findText(View view) {
		if (view instanceof TextView) {
			return view;
		}
		ViewGroup group = (ViewGroup) view;
		for (int i = 0; i < group.getChildCount(); i++) {
			View found = findText(group.getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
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
