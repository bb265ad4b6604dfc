/*
 * Opens CuponActivity for the promotion the owning CouponItemView holds at click time, so a reused
 * row opens the coupon it currently shows.
 */
package com.fs.psm.android.ui.offers;

import android.view.View;

import com.fs.psm.android.activities.cupon.CuponActivity;
import com.fs.psm.android.offers.Promotion;

class ViewCouponClickListener implements View.OnClickListener {
    final CouponItemView outer;

    ViewCouponClickListener(CouponItemView outer) {
		this.outer = outer;
	}

	@Override
    public void onClick(View v) {
    	Promotion coupon = (Promotion)outer.getItem();
        CuponActivity.startByCoupon(outer.getContext(), coupon);
    }
}
