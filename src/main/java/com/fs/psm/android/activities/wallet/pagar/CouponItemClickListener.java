/*
 * Handles taps in the coupon list. A coupon with no use date opens at once. A coupon that has a
 * use date first shows a warning that it may already be used, and opens only if the user confirms
 * through CouponUseDialogListener.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.view.View;
import android.widget.AdapterView;

import com.fs.psm.android.offers.WalletPayCode;
import com.fs.psm.android.ui.dialog.HtmlAlertDialog;
import com.fs.ui.adapter.AdapterItemView;

class CouponItemClickListener implements AdapterView.OnItemClickListener {

	final CouponLayoutFactory owner;

	CouponItemClickListener(CouponLayoutFactory owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		WalletPayCode walletPayCode = (WalletPayCode) ((AdapterItemView) view).getItem();
		// A null use date is treated as an unused coupon.
		if (walletPayCode.getUseDate() == null) {
			owner.owner.openCoupon(walletPayCode);
		} else {
			HtmlAlertDialog dialog = new HtmlAlertDialog(owner.getContext());
			dialog.setTitleText("Usar cupón");
			dialog.setMessage("Es posible que el cupón seleccionado ya haya sido usado.");
			dialog.setCancelable(true);
			dialog.setListener(new CouponUseDialogListener(this, walletPayCode));
			dialog.show();
		}
	}
}
