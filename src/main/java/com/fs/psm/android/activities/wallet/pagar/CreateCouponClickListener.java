/*
 * Handles the create button: it shows a confirmation dialog naming the brand, and the coupon is
 * created only when the user confirms through CreateCouponDialogListener.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.view.View;

import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

class CreateCouponClickListener implements View.OnClickListener {

	final CouponLayoutFactory owner;

	CreateCouponClickListener(CouponLayoutFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		HtmlAlertDialog dialog = new HtmlAlertDialog(owner.getContext());
		dialog.setTitleText("Crear cupón");
		// Needs the screen's brand to be set, since its name goes into the message.
		dialog.setMessage("Vas a crear un cupón para gastar en " + owner.owner.brand.getName() + ". Cuando quieras usarlo, búscalo en Mis cupones.");
		dialog.setCancelable(true);
		dialog.setListener(new CreateCouponDialogListener(this));
		dialog.show();
	}
}
