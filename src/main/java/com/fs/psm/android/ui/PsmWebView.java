/*
 * Sets up one WebView with JavaScript, page and chrome clients and the bridge, then hands it to
 * LoadingLayout.init at full size with a horizontal progress bar style. Callers can extend the
 * user agent, set or replace the action handler at any time, and load a URL with cookies.
 */
package com.fs.psm.android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.List;

/**
 * A WebView with JavaScript on, inside a LoadingLayout that shows a progress bar while pages load.
 * Pages reach the app through the "Android" JavaScript object (PsmJsInterface), whose calls go to
 * the handler set with setJsExecuteActionHandler.
 */
public class PsmWebView extends LoadingLayout {
	protected WebView webView;
	/** May be null: page actions are then ignored. */
	StringArrayCallback jsActionHandler;

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	public PsmWebView(Context context) {
		super(context);
		webView = new WebView(context);
		// JavaScript and the bridge are set before any page loads, so the first page can already
		// call Android.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PsmWebViewClient(this));
		webView.setWebChromeClient(new PsmWebChromeClient(this, context));
		webView.addJavascriptInterface(new PsmJsInterface(this), "Android");
		init(webView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
				android.R.attr.progressBarStyleHorizontal,
				false);
	}

	String TAG() {
		return getClass().getSimpleName();
	}

	public WebView getWebView() {
		return webView;
	}

	public void setJsExecuteActionHandler(StringArrayCallback handler) {
		this.jsActionHandler = handler;
	}

	public void appendUserAgent(String userAgent) {
		WebSettings settings = webView.getSettings();
		// Each call appends again: calling with A and then B leaves the default agent followed by
		// " A B".
		settings.setUserAgentString(settings.getUserAgentString() + " " + userAgent);
	}

	/**
	 * Each cookie string is set for the URL before the page is loaded. cookies may be null.
	 */
	public void load(String url, List<String> cookies) {
		if (cookies != null) {
			CookieManager cookieManager = CookieManager.getInstance();
			// Cookies go into the shared CookieManager before loadUrl, so the first request for
			// the URL can carry them.
			for (String cookie : cookies)
				cookieManager.setCookie(url, cookie);
		}
		webView.loadUrl(url);
	}
}
