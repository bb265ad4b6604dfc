/*
 * Accept button handler: dismisses without cancelling, so the dismiss listener reports onOk.
 */
package com.fs.psm.android.ui.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final ConfirmDialog owner;

	DismissClickListener(ConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
