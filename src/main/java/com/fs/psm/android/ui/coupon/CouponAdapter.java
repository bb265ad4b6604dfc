/*
 * Supplies the row views for a coupon list by giving the AdapterLinearLayout base a new
 * PayCodeItemView for every row.
 */
package com.fs.psm.android.ui.coupon;

import android.content.Context;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.ui.adapter.AdapterLinearLayout;

/**
 * Vertical list of the user's payment coupons (WalletPayCode items), one PayCodeItemView per
 * coupon. Row clicks go to the listener given to setOnItemClickListener.
 */
public class CouponAdapter extends AdapterLinearLayout {
	public CouponAdapter(Context context) {
		super(context);
	}

	@Override
	protected AdapterItemView createItemView(int position, Object item, ViewGroup parent) {
		// Position and item are not used here, so every row gets the same kind of view, and that
		// view shows its coupon only once setItem is called on it.
		return new PayCodeItemView(getContext());
	}
}
