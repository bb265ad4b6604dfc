/*
 * Handles taps on the payment terms link by showing an HTML dialog titled "Condiciones de pago"
 * with ViewFactory.loremText as its body.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.view.View;

import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

class TermsClickListener implements View.OnClickListener {

	final CouponLayoutFactory owner;

	TermsClickListener(CouponLayoutFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		HtmlAlertDialog.showHtml(owner.getContext(), "Condiciones de pago", ViewFactory.loremText);
	}
}
