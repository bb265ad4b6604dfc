/*
 * Answers a page's JavaScript alert() and confirm() with native AlertDialogs that carry a fixed
 * title and the page's message. Listener classes finish the JsResult from the dialog buttons.
 * Returning true tells the WebView that this client shows the dialog, so the page waits until the
 * result is confirmed or cancelled.
 */
package com.fs.psm.android.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PsmWebChromeClient extends WebChromeClient {
	final PsmWebView webView;

	PsmWebChromeClient(PsmWebView _webView, Context _context) {
		this.webView = _webView;
		this.context = _context;
	}

	private final Context context;

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// The alert is not cancellable, so the back key can't close it, and only OK, which
		// confirms the result, dismisses it.
		AlertDialog dialog = new AlertDialog.Builder(ViewFactory.getContextOf(this.context))
				.setTitle("Por ser de Ejemplotel")
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new JsAlertClickListener(this, result))
				.setCancelable(false)
				.create();
		
		dialog.show();
		return true;
	}

	/**
	 * OK confirms, and Cancel or dismissing the dialog (back key, touch outside) cancels, so the
	 * page's confirm() gets true or false.
	 */
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		JsConfirmCancelListener cancelListener = new JsConfirmCancelListener(this, result);
		AlertDialog dialog = new AlertDialog.Builder(ViewFactory.getContextOf(this.context))
				.setTitle("Por ser de Ejemplotel")
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result))
				.setNegativeButton(android.R.string.cancel, cancelListener)
				.setOnCancelListener(cancelListener)
				.create();
		
		dialog.show();
		return true;
	}
}
