/*
 * Generic in-app browser screen. createIntent either hands special-scheme links to other apps or
 * packs title, URL, cookies and user agent into extras for this activity. onCreate hosts a
 * fragment container whose layout reads those extras and loads the page. Script actions reach the
 * web view through setJsExecuteActionHandler.
 */
package com.fs.psm.android.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.fs.psm.android.ui.BaseActivity;
import com.fs.psm.android.ui.PsmWebView;
import com.fs.psm.android.ui.StringArrayCallback;

import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends BaseActivity {

	protected WebViewFragmentContainer container;

	public static void start(Context context, String actionBarTitle, String url, List<String> cookieStrList, String userAgent) {
		context.startActivity(createIntent(context, actionBarTitle, url, cookieStrList, userAgent));
	}

	/**
	 * The url must not be null. The keys "url", "userAgent" and "cookieStrList" must match what
	 * WebViewLayout.onInit reads; "actionBarTitle" is only written here.
	 */
	public static Intent createIntent(Context context, String actionBarTitle, String url, List<String> cookieStrList, String userAgent) {
		Intent result;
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
			result = new Intent();
			result.setClassName(context, WebViewActivity.class.getName());
			result.putExtra("actionBarTitle", actionBarTitle);
			result.putExtra("url", url);
			if (cookieStrList != null) {
				result.putStringArrayListExtra("cookieStrList", new ArrayList(cookieStrList));
			}
			result.putExtra("userAgent", userAgent);
		}
		return result;
	}
	
	@Override
	public void initActionBar(android.support.v7.app.ActionBar actionBar, Context actionBarContext) {
		super.initActionBar(actionBar, actionBarContext);
	}

	public void setJsExecuteActionHandler(StringArrayCallback jsExecuteActionHandler) {
		getWebView().setJsExecuteActionHandler(jsExecuteActionHandler);		
	}
	
	public PsmWebView getWebView() {
		// Walks container, then fragment, then root view to reach the web view. The casts throw if
		// the fragment or its root view is of another type, and a container not yet created in
		// onCreate throws too.
		return ((WebViewLayout) ((WebViewFragment) container.getFragment()).getRootView()).webView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The container must be set before getWebView or setJsExecuteActionHandler are called.
		container = new WebViewFragmentContainer(this);
		setContentView(container);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
