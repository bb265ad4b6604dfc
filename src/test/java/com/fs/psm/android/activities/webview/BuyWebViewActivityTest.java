/*
 * Tests BuyWebViewActivity, the web view for purchase pages. Actions the page sends through its
 * "Android" bridge finish the activity with RESULT_OK and the action's name as an extra. Store
 * links, whether given directly or followed inside the page, become a market: intent. open builds
 * the activity from createIntent for the server's buy page. pageCalls invokes the bridge as the
 * page's script would, then drains the main looper so posted work runs before the assertions.
 */
package com.fs.psm.android.activities.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fs.psm.android.AppTestCase;

import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BuyWebViewActivityTest extends AppTestCase {

	@Test
	public void pageActionsEndItWithTheirResult() throws Exception {
		BuyWebViewActivity buy = open(server.url() + "/web/buy/105");
		pageCalls(buy, "abrirCupon", "501");

		assertTrue(buy.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
		// The string parameter "501" comes back as an int extra keyed by the action name.
		assertEquals(501, shadowOf(buy).getResultIntent().getIntExtra("abrirCupon", 0));

		buy = open(server.url() + "/web/buy/105");
		pageCalls(buy, "listadoVentajas", "");

		assertTrue(buy.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
		// An action with an empty parameter comes back as a boolean true extra under its name.
		assertTrue(shadowOf(buy).getResultIntent().getBooleanExtra("listadoVentajas", false));
	}

	@Test
	public void storeLinksOpenTheStore() {
		// A store link as the page to open goes straight to the store.
		Intent direct = BuyWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "", "market://details?id=com.example.wallet", null, "");
		// A market URL given as the page becomes the intent's data, so no web view is opened for
		// it.
		assertEquals("market://details?id=com.example.wallet", direct.getDataString());

		// A store link followed inside the page opens the store and closes the page.
		BuyWebViewActivity buy = open(server.url() + "/web/buy/105");
		WebView webView = buy.getWebView().getWebView();
		WebViewClient client = shadowOf(webView).getWebViewClient();
		String link = "https://play.google.com/store/apps/details?id=com.example.wallet";
		// False means the web view would load the link itself. The store redirect happens when the
		// page starts, so the test calls onPageStarted as the web view would.
		assertFalse(client.shouldOverrideUrlLoading(webView, link));
		client.onPageStarted(webView, link, null);

		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.wallet", store.getDataString());
		assertTrue(buy.isFinishing());
	}

	static BuyWebViewActivity open(String url) {
		return show(BuyWebViewActivity.class,
				BuyWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "Smartphone X20 libre", url, Collections.emptyList(), "psmandroidapp.mobile"));
	}

	/** Calls the page's bridge, the "Android" object, as the page's script does. */
	static void pageCalls(WebViewActivity activity, String action, String param) throws Exception {
		Object bridge = shadowOf(activity.getWebView().getWebView()).getJavascriptInterface("Android");
		Method method = bridge.getClass().getMethod("jsExecuteAction", String.class, String.class);
		// The web view exposes to scripts only methods carrying this annotation, so a missing one
		// would leave the page unable to call it.
		assertTrue(method.isAnnotationPresent(JavascriptInterface.class));
		method.setAccessible(true);
		method.invoke(bridge, action, param);
		// Runs what the bridge posted to the main thread, such as finishing, before the caller's
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
