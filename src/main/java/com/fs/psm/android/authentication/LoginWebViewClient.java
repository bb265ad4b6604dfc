/*
 * WebViewClient for AuthenticatorActivity's login page; it loads every followed link in the same
 * WebView and reaches into the activity's progressBar field.
 */
package com.fs.psm.android.authentication;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the login form's navigation inside the activity's WebView and hides the progress bar once
 * a page has loaded.
 */
class LoginWebViewClient extends WebViewClient {

	final private AuthenticatorActivity activity;

	LoginWebViewClient(AuthenticatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView the navigation was handled here.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.GONE);
	}
}
