/*
 * Tests the general web view screen. The page loads with the session cookie and the app's user
 * agent suffix. Mail, SMS and phone links go to other apps, and JavaScript confirms become
 * dialogs. The page loads again after the screen is recreated, and a PDF URL opens inside a viewer
 * page. Each test builds WebViewActivity from VentajasMovilActivityTest's buy page intent or from
 * createIntent. It then reads and drives the inner WebView through its shadow.
 */
package com.fs.psm.android.activities.webview;

import static com.fs.psm.android.ScreenViews.dialog;
import static com.fs.psm.android.ScreenViews.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.main.renueva.VentajasMovilActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class WebViewActivityTest extends AppTestCase {

	@Test
	public void pageLoadsWithTheSessionAndMailSmsAndPhoneLinksOpenTheirApps() {
		WebViewActivity activity = show(WebViewActivity.class, VentajasMovilActivityTest.buyPageIntent());
		WebView webView = activity.getWebView().getWebView();
		String url = server.url() + "/web/buy/105";

		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getUserAgentString().endsWith(" psmandroidapp.mobile"));
		// The cookie for the page's URL starts with psmid, the session set during startup.
		assertTrue(CookieManager.getInstance().getCookie(url).startsWith("psmid="));

		WebViewClient client = shadowOf(webView).getWebViewClient();
		for (String link : new String[] {"mailto:club@loyalty.example", "sms:600100100", "tel:900100100"}) {
			// True means the app took the link and started a VIEW intent carrying it, which the
			// next lines read back.
			assertTrue(client.shouldOverrideUrlLoading(webView, link));
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(link, started.getDataString());
		}
		// Other links stay in the web view.
		assertFalse(client.shouldOverrideUrlLoading(webView, server.url() + "/static_html_content/ayuda.php"));

		// On a device without an app for the link, the page stays.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:900100100"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void pageConfirmIsCancelledWhenItsDialogIsDismissed() {
		WebViewActivity activity = show(WebViewActivity.class, VentajasMovilActivityTest.buyPageIntent());
		WebView webView = activity.getWebView().getWebView();
		// A JsResult with a no-op receiver. Its shadow records whether the confirm was cancelled.
		JsResult result = new JsResult(answered -> { });

		// Returning true tells the web view that the app shows the confirm itself.
		assertTrue(shadowOf(webView).getWebChromeClient().onJsConfirm(webView, server.url() + "/web/buy/105", "¿Comprar?", result));
		AlertDialog dialog = dialog();
		assertEquals("¿Comprar?", message(dialog));
		// Dismissing with back, without pressing a button, must still answer the page, here by
		// cancelling.
		dialog.onBackPressed();
		// Lets the dismiss handling posted to the main thread run before the result is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(result).wasCancelled());
	}

	@Test
	public void pageShowsAgainWhenTheScreenTurnsAndTheScreenCloses() {
		ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, VentajasMovilActivityTest.buyPageIntent()).setup();
		// Adding the landscape qualifier and then recreating simulates turning the screen. The new
		// instance must load the same page.
		RuntimeEnvironment.setQualifiers("+land");
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(server.url() + "/web/buy/105", shadowOf(controller.get().getWebView().getWebView()).getLastLoadedUrl());
		// Takes the recreated activity through teardown, so closing after a rotation is exercised
		// too.
		controller.pause().stop().destroy();
	}

	@Test
	public void pdfOpensInTheViewerTheCodeNames() {
		String pdf = server.url() + "/static_html_content/tarifas.pdf";
		WebViewActivity activity = show(WebViewActivity.class,
				WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "Tarifas", pdf, null, "psmandroidapp.mobile"));

		// The PDF's URL is appended as given to the viewer's url parameter.
		assertEquals("https://docs.google.com/gview?embedded=true&url=" + pdf, shadowOf(activity.getWebView().getWebView()).getLastLoadedUrl());
	}
}
