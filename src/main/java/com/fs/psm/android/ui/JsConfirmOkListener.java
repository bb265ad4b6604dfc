/*
 * OK button of the JavaScript confirm dialog, which confirms the JsResult so that the page's
 * confirm() call returns true.
 */
package com.fs.psm.android.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener {
	final PsmWebChromeClient outer;

	JsConfirmOkListener(PsmWebChromeClient _outer, JsResult _result) {
		this.outer = _outer;
		this.result = _result;
	}

	private final JsResult result;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
