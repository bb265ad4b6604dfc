/*
 * Accepts an offer when the page's canje flag is set and the offer passes the canje-side type
 * check, or when the online flag is set and isMovilLibre holds for it. With both flags false,
 * every offer is rejected.
 */
package com.fs.psm.android.activities.main.renueva;

import com.fs.ui.adapter.ItemFilter;
import com.fs.psm.android.offers.Offer;

class OfferFilter implements ItemFilter<Offer> {
    final RenuevaDetailView page;

    OfferFilter(RenuevaDetailView page) {
        this.page = page;
    }

    public boolean matches(Offer offer) {
        return (page.canje && offer.isMovilMovistar()) || (page.online && offer.isMovilLibre());
    }

    @Override
    public boolean accept(Offer value) {
        return matches(value);
    }
}
