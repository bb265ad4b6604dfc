/*
 * Handles the server reply to toggling an offer's favorite state. On success it clears the
 * favorites list cache and refreshes the icon. It then logs FAVCOM or DELFAV according to the
 * offer's state and shows a confirmation dialog. Finally it copies the favorite flag into the
 * application's cached copy of the offer, when there is one. On a server error it shows an
 * untitled error dialog.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.content.Context;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.activities.main.account.FavoritesView;
import com.fs.psm.android.api.LoadingHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.LoadingLayout;
import com.fs.psm.android.ui.dialog.MessageUtils;

import java.text.ParseException;

import org.json.JSONException;

class FavoriteToggleCallback extends LoadingHandler {

    final DetalleOfertaView owner;
    private final PsmApplication application;

    FavoriteToggleCallback(DetalleOfertaView owner, LoadingLayout view, boolean cancelable, PsmApplication application) {
        super(view, cancelable);
        this.owner = owner;
        this.application = application;
    }

    @Override
    public void onServerError(ServerException e) {
        super.onServerError(e);
        MessageUtils.showError(owner.getContext(), null, "Error al cambiar el estado de favorita", e);
    }

    @Override
    public void onData(Object o) throws ParseException, JSONException {
        onSuccess((Void)o);
    }

    public void onSuccess(Void data) throws ParseException, JSONException {
        super.onData(data);
        FavoritesView.clearCache();
        owner.updateFavoriteIcon();
        String message;
        Context context = owner.getContext();
        // isFavorite is read as the state after the toggle. True logs FAVCOM with the "now a
        // favorite" message, and false logs DELFAV with the "no longer a favorite" one.
        if (owner.offer.isFavorite()) {
            application.sendEvent(context, "FAVCOM", "DetalleOferta", owner.offer);
            message = "Ahora esta oferta está entre tus favoritas.";
        }
        else {
            application.sendEvent(context, "DELFAV", "DetalleOferta", owner.offer);
            message = "Esta oferta ya no está entre tus favoritas.";
        }
        showDialog(owner.getContext(), null, message, null);

        // getOferta can return null when the offer is not cached, and then the copy is skipped.
        // Otherwise the cached copy takes the same flag, so code reading it sees the new state.
        Offer cachedOffer = application.getOferta(owner.offer.getOfferIdAsInt());
        if (cachedOffer != null) {
            cachedOffer.setFavorite(owner.offer.isFavorite());
        }
    }

}
