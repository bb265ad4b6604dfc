/*
 * Handles the server reply to a coupon request from the offer detail view. On a server error it
 * restores the action button's "Obtener" label, enables it again and shows an error dialog titled
 * with the offer's widget title. On success it clears the coupon list cache, confirms with a
 * message, hides the action button and binds the offer's first unused coupon as the acquisition.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.view.View;

import java.text.ParseException;

import org.json.JSONException;

import com.fs.psm.android.activities.main.coupons.CouponListView;
import com.fs.psm.android.api.LoadingHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.ui.LoadingLayout;
import com.fs.psm.android.ui.dialog.MessageUtils;

class CouponRequestCallback extends LoadingHandler {

    final DetalleOfertaView owner;

    CouponRequestCallback(DetalleOfertaView owner, LoadingLayout view, boolean cancelable) {
        super(view, cancelable);
        this.owner = owner;
    }

    @Override
    public void onServerError(ServerException e) {
        super.onServerError(e);
        owner.actionButton.setText("Obtener");
        // With its label and enabled state reset, the button can be tapped again to retry the
        // request.
        owner.actionButton.setEnabled(true);
        MessageUtils.showError(owner.getContext(),
                owner.offer.getWidgetTitle(owner.getPsmApplication()),
                "Error al obtener el cupón", e);
    }

    @Override
    public void onData(Object o) throws ParseException, JSONException {
        // The request returns no payload, so the object is cast to Void.
        onSuccess((Void)o);
    }

    public void onSuccess(Void data) throws ParseException, JSONException {
        super.onData(data);
        // The coupons cache is cleared so that CouponListView reloads and shows the new coupon.
        CouponListView.clearCache();
        MessageUtils.showMessage(owner.getContext(),
                owner.offer.getWidgetTitle(owner.getPsmApplication()),
                "Se ha obtenido el cupón");
        owner.actionButton.setVisibility(View.GONE);
        owner.bindAcquisition(owner.offer.getFirstUnusedCoupon());
    }

}
