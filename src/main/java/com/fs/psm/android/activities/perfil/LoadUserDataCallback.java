/*
 * Receives the profile loaded for the contact-preferences panel. On success, the base handler runs
 * and then the boxes are filled and saving is enabled again. On a server error, an error message
 * is shown instead.
 */
package com.fs.psm.android.activities.perfil;

import java.text.ParseException;

import org.json.JSONException;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.dialog.MessageUtils;

class LoadUserDataCallback extends BaseResponseHandler {
    final ContactPreferencesPanel panel;

    LoadUserDataCallback(ContactPreferencesPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onServerError(ServerException exception) {
        super.onServerError(exception);
        // Only the success path enables the save button, so after a server error the button stays
        // disabled.
        MessageUtils.showError(panel.getContext(), null, "No se han podido leer tus datos", exception);
    }

    public void onUserLoaded(UserProfile profile) throws ParseException, JSONException {
        super.onData(profile);

        panel.showPreferences(profile);
        // The button is enabled only after showPreferences has stored the profile, so a save
        // always finds a non-null profile.
        panel.saveButton.setEnabled(true);
    }

    @Override
    public void onData(Object data) throws ParseException, JSONException {
        onUserLoaded((UserProfile) data);
    }

}
