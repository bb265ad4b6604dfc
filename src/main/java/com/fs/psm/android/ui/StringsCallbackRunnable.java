/*
 * Runnable that gives its stored string array to the web view's jsActionHandler, so that delivery
 * can be queued as a task.
 */
package com.fs.psm.android.ui;

class StringsCallbackRunnable implements Runnable {
	final PsmWebView webView;

	StringsCallbackRunnable(PsmWebView _webView, String[] _args) {
		this.webView = _webView;
		this.args = _args;
	}

	private final String[] args;

	@Override
	public void run() {
		this.webView.jsActionHandler.onStringsReceived(this.args);
	}
}
