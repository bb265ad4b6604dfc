/*
 * Handler for the action bar "favorito" item. It casts the fragment's root view to
 * DetalleOfertaView, asks that view to save the offer, and returns true to consume the click.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.view.MenuItem;

class FavoriteMenuClickListener implements MenuItem.OnMenuItemClickListener {

    final OfertaDetailFragment owner;

    FavoriteMenuClickListener(OfertaDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        DetalleOfertaView detailView = (DetalleOfertaView)owner.getRootView();
        detailView.saveOffer();
        return true;
    }

}
