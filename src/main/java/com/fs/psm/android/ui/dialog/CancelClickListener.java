/*
 * Cancel button handler for a ConfirmDialog; cancelling sets the cancelled flag, so the dismiss
 * path reports onCancel.
 */
package com.fs.psm.android.ui.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ConfirmDialog owner;

	CancelClickListener(ConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.cancel();
	}
}
