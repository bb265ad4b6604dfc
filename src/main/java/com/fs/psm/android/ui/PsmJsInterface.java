/*
 * JavaScript bridge with two overloads of jsExecuteAction, for calls with and without a parameter.
 * Both check the web view's handler at call time and, only when one is set, post a runnable
 * holding the strings to the web view.
 */
package com.fs.psm.android.ui;

import android.webkit.JavascriptInterface;

/**
 * The "Android" object of PsmWebView pages. Page script calls it on a WebView thread, so each
 * action is posted to the UI thread, where the web view's jsActionHandler gets
 * {action} or {action, param}.
 */
class PsmJsInterface {
	final PsmWebView webView;

	PsmJsInterface(PsmWebView webView) {
		this.webView = webView;
	}

	@JavascriptInterface
	public void jsExecuteAction(String action, String param) {
		if (webView.jsActionHandler != null)
			webView.post(new StringsCallbackRunnable(webView, new String[] { action, param }));
	}

	@JavascriptInterface
	public void jsExecuteAction(String action) {
		if (webView.jsActionHandler != null)
			webView.post(new StringsCallbackRunnableAlt(webView, new String[] { action }));
	}
}
