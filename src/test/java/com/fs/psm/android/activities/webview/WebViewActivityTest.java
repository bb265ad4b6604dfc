package com.fs.psm.android.activities.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.main.renueva.VentajasMovilActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebViewActivityTest extends AppTestCase {

	@Test
	public void pageLoadsWithTheSessionAndMailSmsAndPhoneLinksOpenTheirApps() {
		WebViewActivity activity = show(WebViewActivity.class, VentajasMovilActivityTest.buyPageIntent());
		WebView webView = activity.getWebView().getWebView();
		String url = server.url() + "/web/buy/105";

		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getUserAgentString().endsWith(" psmandroidapp.mobile"));
		assertTrue(CookieManager.getInstance().getCookie(url).startsWith("psmid="));

		WebViewClient client = shadowOf(webView).getWebViewClient();
		for (String link : new String[] {"mailto:club@loyalty.example", "sms:600100100", "tel:900100100"}) {
			assertTrue(client.shouldOverrideUrlLoading(webView, link));
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(link, started.getDataString());
		}
		// Other links stay in the web view.
		assertFalse(client.shouldOverrideUrlLoading(webView, server.url() + "/static_html_content/ayuda.php"));
	}

	@Test
	public void pdfOpensInTheViewerTheCodeNames() {
		String pdf = server.url() + "/static_html_content/tarifas.pdf";
		WebViewActivity activity = show(WebViewActivity.class,
				WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "Tarifas", pdf, null, "psmandroidapp.mobile"));

		assertEquals("https://docs.google.com/gview?embedded=true&url=" + pdf, shadowOf(activity.getWebView().getWebView()).getLastLoadedUrl());
	}
}
