/*
 * OK button of the JavaScript alert dialog, which confirms the JsResult so that the page's alert()
 * call returns.
 */
package com.fs.psm.android.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertClickListener implements DialogInterface.OnClickListener {
	final PsmWebChromeClient outer;

	JsAlertClickListener(PsmWebChromeClient _outer, JsResult _result) {
		this.outer = _outer;
		this.result = _result;
	}

	private final JsResult result;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
