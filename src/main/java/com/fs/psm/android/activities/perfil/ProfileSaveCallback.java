/*
 * Receives the result of the profile save that ProfileForm.save sends. On success it sends the
 * UPDUSR application event and finishes the activity with a confirmation. On a server error it
 * shows an error dialog titled "Mis datos".
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.dialog.MessageUtils;

import java.text.ParseException;

import org.json.JSONException;

class ProfileSaveCallback extends BaseResponseHandler
{
    final ProfileForm form;
    private final PsmApplication application;
    private final Context context;

    ProfileSaveCallback(ProfileForm form, PsmApplication application, Context context)
    {
        this.form = form;
        this.application = application;
        this.context = context;
    }

    @Override
    public void onServerError(ServerException exception)
    {
        super.onServerError(exception);
        // The error is shown on the activity that save passed in as this context.
        MessageUtils.showError(context, "Mis datos", "Error al guardar tu perfil", exception);
    }

    public void onSaved(UserProfile perfil) throws ParseException, JSONException
    {
        super.onData(perfil);
        // The event goes out before finishing, while the context is still the live activity.
        application.sendEvent(context, "UPDUSR", "MiPerfil");
        finishWithMessage(form.profileView.getActivity(), null, "Los datos de tu perfil han sido guardados.");
    }

    @Override
    public void onData(Object obj) throws ParseException, JSONException
    {
        onSaved((UserProfile) obj);
    }
}
