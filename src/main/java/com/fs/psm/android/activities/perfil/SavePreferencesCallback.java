/*
 * Handles the result of saving notification preferences. On success, the returned profile goes to
 * the base handler, and then the form's activity is finished with a confirmation message. On a
 * server error, an error is shown under the contact-preferences title.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;

import java.text.ParseException;

import org.json.JSONException;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.dialog.MessageUtils;

class SavePreferencesCallback extends BaseResponseHandler {
    final ContactPreferencesPanel panel;
    /**
     * This context is used only for the error message; the success path uses the form's activity
     * instead.
     */
    private final Context context;

    SavePreferencesCallback(ContactPreferencesPanel panel, Context context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public void onServerError(ServerException exception) {
        super.onServerError(exception);
        MessageUtils.showError(context, "Preferencias de contacto", "Error al guardar ", exception);
    }

    public void onSaved(UserProfile user) throws ParseException, JSONException {
        super.onData(user);

        finishWithMessage(panel.profileFormView.getActivity(), null, "Tu configuración de preferencias de contacto ha sido guardada.");
    }

    @Override
    public void onData(Object data) throws ParseException, JSONException {
        // A payload that is not a UserProfile throws ClassCastException here.
        onSaved((UserProfile) data);
    }
}
