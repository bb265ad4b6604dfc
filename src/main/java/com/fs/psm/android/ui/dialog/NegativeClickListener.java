/*
 * Negative button handler for the built AlertDialog; cancelling lets AlertCancelListener set the
 * flag, so the close reports onCancel.
 */
package com.fs.psm.android.ui.dialog;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
	final HtmlAlertDialog owner;

	NegativeClickListener(HtmlAlertDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
