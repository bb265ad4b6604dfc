/*
 * Sets a ConfirmDialog's cancelled flag on cancel; ResultDismissListener reads the flag afterwards
 * to choose onCancel over onOk.
 */
package com.fs.psm.android.ui.dialog;

import android.content.DialogInterface;

class CancelFlagListener implements DialogInterface.OnCancelListener {
	final ConfirmDialog owner;

	CancelFlagListener(ConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.cancelled = true;
	}
}
