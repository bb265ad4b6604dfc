/*
 * Processes the user profile loaded after a buy tap. The base LoadingHandler handles the data
 * first. An inactive profile then makes the detail view show the requirements, and an active one
 * makes it request the offer.
 */
package com.fs.psm.android.activities.detalleoferta;

import java.text.ParseException;

import org.json.JSONException;

import com.fs.psm.android.api.LoadingHandler;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.LoadingLayout;

class BuyResultCallback extends LoadingHandler {

    final BuyClickListener owner;

    BuyResultCallback(BuyClickListener listener, LoadingLayout view, boolean cancelable) {
        super(view, cancelable);
        owner = listener;
    }

    public void onBuyResponse(UserProfile data) throws ParseException, JSONException {
        super.onData(data);
        if (!data.isActivated()) {
            owner.owner.showRequirements();
        }
        else {
            owner.owner.requestOffer();
        }
    }

    @Override
    public void onData(Object o) throws ParseException, JSONException {
        // The cast expects a UserProfile, and any other type throws ClassCastException before
        // anything is shown.
        onBuyResponse((UserProfile)o);
    }

}
