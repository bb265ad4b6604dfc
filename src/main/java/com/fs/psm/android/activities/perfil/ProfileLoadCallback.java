/*
 * Receives the profile load result for a ProfileForm. On data it fills the form and enables
 * saving; on a server error it shows a "could not read your data" message.
 */
package com.fs.psm.android.activities.perfil;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.dialog.MessageUtils;

import java.text.ParseException;

import org.json.JSONException;

class ProfileLoadCallback extends BaseResponseHandler
{
    final ProfileForm form;
    private final PsmApplication application;

    ProfileLoadCallback(ProfileForm form, PsmApplication application)
    {
        this.form = form;
        this.application = application;
    }

    @Override
    public void onServerError(ServerException exception)
    {
        super.onServerError(exception);
        MessageUtils.showError(form.getContext(), null, "No se han podido leer tus datos", exception);
    }

    public void onLoaded(UserProfile profile) throws ParseException, JSONException
    {
        // The base handler sees the data first. Saving is enabled only after fillForm has set
        // userData and interestBoxes.
        super.onData(profile);
        form.fillForm(profile, application);
        form.saveButton.setEnabled(true);
    }

    @Override
    public void onData(Object obj) throws ParseException, JSONException
    {
        // The cast expects the profile loader to deliver a UserProfile.
        onLoaded((UserProfile) obj);
    }
}
