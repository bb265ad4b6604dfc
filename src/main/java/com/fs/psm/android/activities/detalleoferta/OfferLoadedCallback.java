/*
 * Handles a loaded offer that has no acquisition. The base LoadingHandler processes the offer
 * first, and then it is bound to the detail view. Unlike the coupon and voucher callbacks, this
 * one never calls bindAcquisition.
 */
package com.fs.psm.android.activities.detalleoferta;

import java.text.ParseException;

import org.json.JSONException;

import com.fs.psm.android.api.LoadingHandler;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.LoadingLayout;

class OfferLoadedCallback extends LoadingHandler {

    final DetalleOfertaView owner;

    OfferLoadedCallback(DetalleOfertaView owner, LoadingLayout view, boolean cancelable) {
        super(view, cancelable);
        this.owner = owner;
    }

    public void onOfferLoaded(Offer offer) throws ParseException, JSONException {
        super.onData(offer);
        owner.bindOffer(offer);
    }

    @Override
    public void onData(Object o) throws ParseException, JSONException {
        onOfferLoaded((Offer)o);
    }

}
