/*
 * Same hand-off as StringsCallbackRunnable: when run, it gives the stored strings to the web
 * view's jsActionHandler.
 */
package com.fs.psm.android.ui;

class StringsCallbackRunnableAlt implements Runnable {
	final PsmWebView webView;

	StringsCallbackRunnableAlt(PsmWebView _webView, String[] _args) {
		this.webView = _webView;
		this.args = _args;
	}

	private final String[] args;

	@Override
	public void run() {
		this.webView.jsActionHandler.onStringsReceived(this.args);
	}
}
