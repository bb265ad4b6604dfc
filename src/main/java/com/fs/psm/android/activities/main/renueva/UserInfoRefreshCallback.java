/*
 * Handles a refreshed user profile in the same order as the initial load. The base handler runs
 * first, and then page.showPromo receives the new profile.
 */
package com.fs.psm.android.activities.main.renueva;

import java.text.ParseException;

import org.json.JSONException;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.UserProfile;

class UserInfoRefreshCallback extends BaseResponseHandler {
    final RenuevaDetailView page;

    UserInfoRefreshCallback(RenuevaDetailView page) {
        this.page = page;
    }

    public void onUserRefreshed(UserProfile profile) throws ParseException, JSONException {
        super.onData(profile);

        page.showPromo(profile);
    }

    @Override
    public void onData(Object data) throws ParseException, JSONException {
        // A non-UserProfile payload throws ClassCastException at this cast; null goes through to
        // onUserRefreshed.
        onUserRefreshed((UserProfile) data);
    }

}
