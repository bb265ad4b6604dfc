/*
 * Handles a loaded coupon. After the base LoadingHandler processes it, the coupon's campaign is
 * bound to the detail view as the offer, and the coupon itself is bound as the acquisition.
 */
package com.fs.psm.android.activities.detalleoferta;

import java.text.ParseException;

import org.json.JSONException;

import com.fs.psm.android.api.LoadingHandler;
import com.fs.psm.android.offers.CouponPromotion;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.LoadingLayout;

class OfertaLoadedCallback extends LoadingHandler {

    final DetalleOfertaView owner;

    OfertaLoadedCallback(DetalleOfertaView owner, LoadingLayout view, boolean cancelable) {
        super(view, cancelable);
        this.owner = owner;
    }

    public void onOfertaLoaded(CouponPromotion coupon) throws ParseException, JSONException {
        super.onData(coupon);
        Offer campaign = coupon.getCampaign();
        owner.bindOffer(campaign);
        owner.bindAcquisition(coupon);
    }

    @Override
    public void onData(Object o) throws ParseException, JSONException {
        // The cast expects a CouponPromotion, and any other type throws ClassCastException before
        // anything is bound.
        onOfertaLoaded((CouponPromotion)o);
    }

}
