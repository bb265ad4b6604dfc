package com.fs.psm.android.activities.detalleoferta;

import android.view.View;

import com.fs.psm.android.activities.cupon.CuponActivity;
import com.fs.psm.android.offers.Promotion;

/**
 * Opens the coupon screen for the promotion given at construction, not for whatever the owner
 * holds when the click happens.
 */
class OpenCouponClickListener implements View.OnClickListener {

    final DetalleOfertaView owner;
    private final Promotion offer;

    OpenCouponClickListener(DetalleOfertaView owner, Promotion offer) {
        this.owner = owner;
        this.offer = offer;
    }

    @Override
    public void onClick(View view) {
        CuponActivity.startByCoupon(owner.getContext(), offer);
    }

}
