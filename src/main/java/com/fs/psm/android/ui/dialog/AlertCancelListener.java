/*
 * Marks the owning HtmlAlertDialog as cancelled when its built AlertDialog is cancelled, so the
 * later dismiss callback reports a cancel.
 */
package com.fs.psm.android.ui.dialog;

import android.content.DialogInterface;

class AlertCancelListener implements DialogInterface.OnCancelListener  {
	final HtmlAlertDialog owner;

	AlertCancelListener(HtmlAlertDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.cancelled = true;
	}
}
