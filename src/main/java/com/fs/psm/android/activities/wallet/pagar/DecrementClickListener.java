/*
 * Handles the minus button: it moves the selection to the largest allowed amount below it, and
 * leaves the selection unchanged when 0 comes back.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.view.View;

class DecrementClickListener implements View.OnClickListener {

	final CouponLayoutFactory owner;

	DecrementClickListener(CouponLayoutFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		int previous = owner.owner.getPreviousAmount();
		if (previous > 0) {
			owner.owner.setAmount(previous);
		}
	}
}
