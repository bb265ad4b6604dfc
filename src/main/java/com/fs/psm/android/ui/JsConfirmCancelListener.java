package com.fs.psm.android.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final PsmWebChromeClient outer;

	JsConfirmCancelListener(PsmWebChromeClient _outer, JsResult _result) {
		this.outer = _outer;
		this.result = _result;
	}

	private final JsResult result;

	/**
	 * Cancelling makes the page's confirm() call return false.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}

	/**
	 * Dismissing the dialog without a button gives the same answer as Cancel.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		result.cancel();
	}
}
