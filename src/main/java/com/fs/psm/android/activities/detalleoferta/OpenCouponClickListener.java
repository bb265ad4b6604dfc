/*
 * Click handler that opens the coupon screen for the promotion given at construction. The owner
 * view only supplies the context used to start CuponActivity.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.view.View;

import com.fs.psm.android.activities.cupon.CuponActivity;
import com.fs.psm.android.offers.Promotion;

class OpenCouponClickListener implements View.OnClickListener {

    final DetalleOfertaView owner;
    private final Promotion coupon;

    OpenCouponClickListener(DetalleOfertaView owner, Promotion coupon) {
        this.owner = owner;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View view) {
        CuponActivity.startByCoupon(owner.getContext(), coupon);
    }

}
