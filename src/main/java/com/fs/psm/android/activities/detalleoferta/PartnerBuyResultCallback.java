/*
 * Decides what a partner buy tap leads to once the user profile has loaded. An inactive profile
 * makes the detail view show the requirements. For an active profile, an offer flagged to show a
 * middle screen first opens a cancelable dialog announcing the partner's web page, and its OK
 * opens the buy web view. Any other offer opens the web view directly.
 */
package com.fs.psm.android.activities.detalleoferta;

import java.text.ParseException;

import org.json.JSONException;

import com.fs.psm.android.api.LoadingHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.LoadingLayout;
import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

class PartnerBuyResultCallback extends LoadingHandler {

    final PartnerBuyClickListener owner;
    private final Offer offer;

    PartnerBuyResultCallback(PartnerBuyClickListener listener, LoadingLayout view, boolean cancelable, Offer offer) {
        super(view, cancelable);
        owner = listener;
        this.offer = offer;
    }

    @Override
    public void onServerError(ServerException e) {
        // Only the base handling runs on a server error, and no extra dialog is shown here.
        super.onServerError(e);
    }

    public void onBuyResponse(UserProfile data) throws ParseException, JSONException {
        super.onData(data);
        if (!data.isActivated()) {
            owner.owner.showRequirements();
        }
        else if (offer.isShowMiddleScreen()) {
            HtmlAlertDialog dialog = new HtmlAlertDialog(owner.owner.getContext());
            dialog.setTitleText(offer.getWidgetTitle(owner.owner.getPsmApplication()));
            dialog.setMessage("A continuación te dirigirás a la página Web de nuestro partner");
            dialog.setCancelable(true);
            dialog.setListener(new PartnerDialogListener(this));
            dialog.show();
        }
        else {
            owner.owner.openBuyWebView();
        }
    }

    @Override
    public void onData(Object o) throws ParseException, JSONException {
        onBuyResponse((UserProfile)o);
    }

}
