/*
 * Handles the loaded offer list. The raw data is cast to a list of offers and handed to the base
 * handler, and once the job finishes the offer carousel is moved back to its first position.
 */
package com.fs.psm.android.activities.main.renueva;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

import com.fs.barcode.cache.Job;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.Offer;

class OffersLoadCallback extends BaseResponseHandler {
    final RenuevaDetailView page;

    OffersLoadCallback(RenuevaDetailView page) {
        this.page = page;
    }

    @Override
    public void onData(Object data) throws ParseException, JSONException {
        // An object that is not a List throws ClassCastException here; the element type is not
        // checked by this cast.
        onOffersLoaded((List<Offer>) data);
    }

    public void onOffersLoaded(List<Offer> offers) throws ParseException, JSONException {
        super.onData(offers);
    }

    @Override
    public void onFinish(Job job) {
        super.onFinish(job);

        page.offerCarousel.setPosition(0);
    }
}
