/*
 * Purchase web view screen that, unlike its parent, sends store links to the market app. It also
 * installs a script handler that can end the screen with a result. createIntent picks the target
 * from the URL; onResume wires the handler.
 */
package com.fs.psm.android.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fs.barcode.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyWebViewActivity extends WebViewActivity {

	public static void launch(Context context, String actionBarTitle, String url, List<String> cookieStrList, String userAgent) {
		context.startActivity(createIntent(context, actionBarTitle, url, cookieStrList, userAgent));
	}

	public static Intent createIntent(Context context, String actionBarTitle, String url, List<String> cookieStrList, String userAgent) {
		Intent result;
		// The url must not be null. mailto, sms and tel links go to whatever app handles
		// ACTION_VIEW instead of this screen.
		if (url.startsWith("mailto:")) {
			Uri uri = Uri.parse(url);
			result = new Intent(Intent.ACTION_VIEW, uri);
		} else if (url.startsWith("sms:")) {
			Uri uri = Uri.parse(url);
			result = new Intent(Intent.ACTION_VIEW, uri);
		} else if (url.startsWith("tel:")) {
			Uri uri = Uri.parse(url);
			result = new Intent(Intent.ACTION_VIEW, uri);
		} else {
			String id = null;

			if (url.startsWith("market:")) {
				id = UrlUtils.getQueryParameter(url, "id");
			}

			// A store web link is checked after a market: link and overrides its id. For example,
			// a URL with id=x opens the market details page for x; with no id, the page loads
			// here.
			if (url.contains("play.google.com")) {
				id = UrlUtils.getQueryParameter(url, "id");
			}

			if (id != null) {
				result = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
			} else {
				result = new Intent();
				result.setClassName(context, BuyWebViewActivity.class.getName());
				result.putExtra("actionBarTitle", actionBarTitle);
				result.putExtra("url", url);
				if (cookieStrList != null) {
					// The list is copied into an ArrayList because the extra needs that type. A
					// null list adds no extra.
					result.putStringArrayListExtra("cookieStrList", new ArrayList(cookieStrList));
				}
				result.putExtra("userAgent", userAgent);
			}
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The handler is reinstalled on each resume. getWebView reaches the web view through the
		// container's fragment, so that fragment's root view must already exist.
		setJsExecuteActionHandler(new BuyActivityJsHandler(this));
	}
}
