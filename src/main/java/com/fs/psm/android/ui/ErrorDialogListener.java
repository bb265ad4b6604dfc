/*
 * Callback for OK on the page-load error dialog that finishes the activity hosting the web view,
 * whose context must be an Activity.
 */
package com.fs.psm.android.ui;

import android.app.Activity;

import com.fs.psm.android.ui.dialog.ConfirmDialog;
import com.fs.psm.android.ui.dialog.DialogResultCallback;

class ErrorDialogListener extends DialogResultCallback {
	final PsmWebViewClient outer;

	ErrorDialogListener(PsmWebViewClient _outer) {
		this.outer = _outer;
	}

	@Override
	public void onOk(ConfirmDialog dialog) {
		Activity parent = (Activity)outer.webView.getContext();
		parent.finish();
	}
}
