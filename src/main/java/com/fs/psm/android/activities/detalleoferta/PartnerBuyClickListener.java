/*
 * Handles a tap on the partner buy button. It records a PSHBUY event for the offer and then loads
 * the user profile, showing the view's loadingLayout as a non-cancelable loading area. The offer
 * is passed on so the result callback can choose between the middle screen and the web view.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.view.View;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.Offer;

class PartnerBuyClickListener implements View.OnClickListener {

    final DetalleOfertaView owner;
    private final PsmApplication application;
    private final Offer offer;

    PartnerBuyClickListener(DetalleOfertaView owner, PsmApplication application, Offer offer) {
        this.owner = owner;
        this.application = application;
        this.offer = offer;
    }

    @Override
    public void onClick(View view) {
        application.sendEvent(owner.getContext(), "PSHBUY", "DetalleOferta", offer);
        application.loadDefault(owner.getContext(), new PartnerBuyResultCallback(this, owner.loadingLayout,
                false, offer));
    }

}
