/*
 * Click handler that opens the map screen for the offer given at construction. The screen is
 * started from the context passed to the constructor, not from the owner's context.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.content.Context;
import android.view.View;

import com.fs.psm.android.offers.Offer;

class OpenMapClickListener implements View.OnClickListener {

    final DetalleOfertaView owner;
    private final Context context;
    private final Offer offer;

    OpenMapClickListener(DetalleOfertaView owner, Context context, Offer offer) {
        this.owner = owner;
        this.context = context;
        this.offer = offer;
    }

    @Override
    public void onClick(View view) {
        MapaOfertaActivity.startOffer(context, offer);
    }

}
