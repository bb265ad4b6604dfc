/*
 * Handles the plus button: it moves the selection to the next allowed amount above it, and leaves
 * the selection unchanged when 0 comes back.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.view.View;

class IncrementClickListener implements View.OnClickListener {

	final CouponLayoutFactory owner;

	IncrementClickListener(CouponLayoutFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		int next = owner.owner.getNextAmount();
		if (next > 0) {
			owner.owner.setAmount(next);
		}
	}
}
