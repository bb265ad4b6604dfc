/*
 * Handles confirmation of the "may already be used" warning: on OK it opens the stored coupon on
 * the screen that owns the tapped list.
 */
package com.fs.psm.android.activities.wallet.pagar;

import com.fs.psm.android.offers.WalletPayCode;
import com.fs.psm.android.ui.dialog.ConfirmDialog;
import com.fs.psm.android.ui.dialog.DialogResultCallback;

class CouponUseDialogListener extends DialogResultCallback {

	final CouponItemClickListener owner;

	/**
	 * Captured when the item was tapped, so OK opens that exact coupon.
	 */
	private final WalletPayCode payCode;

	CouponUseDialogListener(CouponItemClickListener owner, WalletPayCode payCode) {
		this.owner = owner;
		this.payCode = payCode;
	}

	@Override
	public void onOk(ConfirmDialog dialog) {
		owner.owner.owner.openCoupon(payCode);
	}
}
