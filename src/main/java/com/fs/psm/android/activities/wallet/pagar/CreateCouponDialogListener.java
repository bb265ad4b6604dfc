/*
 * Handles OK in the creation dialog by asking the coupon screen to create a coupon for the
 * selected amount; only OK is handled here.
 */
package com.fs.psm.android.activities.wallet.pagar;

import com.fs.psm.android.ui.dialog.ConfirmDialog;
import com.fs.psm.android.ui.dialog.DialogResultCallback;

class CreateCouponDialogListener extends DialogResultCallback {

	final CreateCouponClickListener owner;

	CreateCouponDialogListener(CreateCouponClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onOk(ConfirmDialog dialog) {
		owner.owner.owner.createCoupon();
	}
}
