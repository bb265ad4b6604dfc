/*
 * Handles a loaded voucher. After the base LoadingHandler processes it, the voucher's campaign is
 * bound to the detail view as the offer, and the voucher itself is bound as the acquisition.
 */
package com.fs.psm.android.activities.detalleoferta;

import com.fs.psm.android.api.LoadingHandler;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.offers.VoucherPromotion;
import com.fs.psm.android.ui.LoadingLayout;

import java.text.ParseException;

import org.json.JSONException;

class ItemLoadedCallback extends LoadingHandler {

    final DetalleOfertaView owner;

    ItemLoadedCallback(DetalleOfertaView owner, LoadingLayout view, boolean cancelable) {
        super(view, cancelable);
        this.owner = owner;
    }

    public void onItemLoaded(VoucherPromotion voucher) throws ParseException, JSONException {
        super.onData(voucher);
        Offer offer = voucher.getCampaign();
        owner.bindOffer(offer);
        owner.bindAcquisition(voucher);
    }

    @Override
    public void onData(Object o) throws ParseException, JSONException {
        // The cast expects a VoucherPromotion, and any other type throws ClassCastException before
        // anything is bound.
        onItemLoaded((VoucherPromotion)o);
    }

}
