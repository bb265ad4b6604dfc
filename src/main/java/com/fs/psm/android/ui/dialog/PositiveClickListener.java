/*
 * Positive button handler for the built AlertDialog; dismissing without a cancel leaves the flag
 * false, so the close reports onOk.
 */
package com.fs.psm.android.ui.dialog;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
	final HtmlAlertDialog owner;

	PositiveClickListener(HtmlAlertDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
