package com.fs.psm.android.activities.detalleoferta;

import android.view.View;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.Offer;

class BuyClickListener implements View.OnClickListener {

    final DetalleOfertaView owner;
    private final PsmApplication application;
    private final Offer offer;

    BuyClickListener(DetalleOfertaView owner, PsmApplication application, Offer offer) {
        this.owner = owner;
        this.application = application;
        this.offer = offer;
    }

    @Override
    public void onClick(View view) {
        // Records a PSHBUY event, then loads the user profile with loadingLayout as a non-cancelable
        // loading area. The result decides what happens next.
        application.sendEvent(owner.getContext(), "PSHBUY", "DetalleOferta", offer);
        application.loadDefault(owner.getContext(), new BuyResultCallback(this, owner.loadingLayout,
                false));
    }

}
