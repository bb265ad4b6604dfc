/*
 * Tests the splash screen's sign-in against the test server. A plain start reaches the main screen
 * with the server's offers. A profile whose legalAcceptance is false makes the splash show a
 * conditions dialog first. Accepting starts MainDrawerActivity, finishes the splash and later
 * saves the acceptance on the server. Declining finishes the splash, starts nothing and leaves the
 * flag false. server.state() is the server's live JSON, edited before the activity is built so
 * that startup reads the change.
 */
package com.fs.psm.android.activities.splash;

import static com.fs.psm.android.ScreenViews.accept;
import static com.fs.psm.android.ScreenViews.allViews;
import static com.fs.psm.android.ScreenViews.decline;
import static com.fs.psm.android.ScreenViews.dialog;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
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

public class SplashActivityTest extends AppTestCase {

	@Test
	public void startSignsInAndListsTheServersOffers() throws JSONException {
		MainDrawerActivity main = startApp();
		// Offers load asynchronously, so the test waits for a title from the server's data rather
		// than asserting at once.
		waitForText(root(main), "CineMax 2x1");
		// Signed in through the handshake: the profile came from /r/user with the session cookie,
		// and the login event reached the server.
		JSONObject event = server.state().getJSONArray("events").getJSONObject(0);
		// The event's JSON is the failure message, so a miss shows what was actually sent.
		assertTrue(event.toString(), event.toString().contains("LOGLOY"));
	}

	@Test
	public void legalConditionsAcceptedAreSavedAndTheMainScreenOpens() throws JSONException {
		// Set before the activity is built, so the profile read during startup reports the
		// conditions as not accepted.
		server.state().getJSONObject("profile").put("legalAcceptance", false);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog dialog = dialog();

		accept(dialog);

		assertEquals(MainDrawerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Saving happens in the background, so runUntil polls the server. optBoolean is false
		// while the flag is missing or false, which keeps the loop waiting.
		runUntil(() -> server.state().optJSONObject("profile").optBoolean("legalAcceptance"));
	}

	@Test
	public void legalConditionsRefusedCloseTheApp() throws JSONException {
		server.state().getJSONObject("profile").put("legalAcceptance", false);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog dialog = dialog();

		decline(dialog);
		// Finishing after a decline is not immediate, so the test waits for it instead of
		// asserting.
		runUntil(splash::isFinishing);

		// Null means no activity of any kind was started, not only that the main screen was
		// skipped.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(server.state().getJSONObject("profile").getBoolean("legalAcceptance"));
	}

	@Test
	public void tappingTheConditionsOpensThemInTheWebView() throws JSONException {
		server.state().getJSONObject("profile").put("legalAcceptance", false);
		Robolectric.buildActivity(SplashActivity.class).setup();
		AlertDialog dialog = dialog();

		ViewGroup content = dialog.findViewById(android.R.id.custom);
		// The conditions link is the first TextView inside the dialog's custom content view.
		allViews(content, TextView.class).get(0).performClick();

		Intent intent = nextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertNotNull(intent.getExtras());
	}
}
