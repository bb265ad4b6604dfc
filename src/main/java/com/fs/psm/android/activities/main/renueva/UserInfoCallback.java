/*
 * Receives the loaded user profile. It passes the profile to the base handler first and then hands
 * it to page.showPromo.
 */
package com.fs.psm.android.activities.main.renueva;

import java.text.ParseException;

import org.json.JSONException;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.UserProfile;

class UserInfoCallback extends BaseResponseHandler {
    final RenuevaDetailView page;

    UserInfoCallback(RenuevaDetailView page) {
        this.page = page;
    }

    public void onUserLoaded(UserProfile profile) throws ParseException, JSONException {
        super.onData(profile);

        page.showPromo(profile);
    }

    @Override
    public void onData(Object data) throws ParseException, JSONException {
        // Data that is not a UserProfile throws ClassCastException here, while null passes the
        // cast unchanged.
        onUserLoaded((UserProfile) data);
    }

}
