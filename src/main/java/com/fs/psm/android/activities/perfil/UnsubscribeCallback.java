/*
 * Handles the result of the unsubscribe request. On success, it sends an event through the
 * application and finishes the activity with a confirmation message. On a server error, it shows
 * an error message instead.
 */
package com.fs.psm.android.activities.perfil;

import android.app.Activity;
import android.content.Context;

import java.text.ParseException;

import org.json.JSONException;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.ui.dialog.MessageUtils;

class UnsubscribeCallback extends BaseResponseHandler {
    final UnsubscribeClickListener clickListener;
    /**
     * This must be an Activity, because the success path casts it and any other Context would
     * throw ClassCastException.
     */
    private final Context context;

    UnsubscribeCallback(UnsubscribeClickListener clickListener, Context context) {
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public void onServerError(ServerException exception) {
        super.onServerError(exception);
        MessageUtils.showError(context, "Por ser de Ondanet", "Error al dar de baja la cuenta", exception);
    }

    @Override
    public void onData(Object data) throws ParseException, JSONException {
        // The request carries no payload, so the data is cast to Void; only null passes this cast.
        onUnsubscribed((Void) data);
    }

    public void onUnsubscribed(Void data) throws ParseException, JSONException {
        super.onData(data);

        // The application is reached through the click listener, its panel and the panel's
        // profileView.
        PsmApplication psm = clickListener.panel.profileView.getPsmApplication();
        psm.sendEvent(clickListener.panel.getContext(), "FLLLOY", "MiPerfil");

        finishWithMessage((Activity) context, "Por ser de Ondanet", "Tu cuenta ha sido dada de baja");
    }
}
