/*
 * Fills an OfferItemView once the offer has loaded at LITE detail, skipping results for an offer
 * the row no longer shows. It rebinds the embedded card and colours the title green for
 * EXPERIENCIA offers, blue otherwise. It also shows the distance and the short description.
 */
package com.fs.psm.android.ui.offers2;

import com.fs.barcode.FormatUtils;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.AdvantageType;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.ViewFactory;

import java.text.ParseException;

import org.json.JSONException;

class OfferItemBindCallback extends BaseResponseHandler {
	final OfferItemView view;
	private final PsmApplication application;

	OfferItemBindCallback(OfferItemView offerItemView, PsmApplication app) {
		view = offerItemView;
		application = app;
	}

	public void bindOffer(Offer item) throws ParseException,
			JSONException {

		super.onData(item);

		if (item != this.view.getItem()) {
			return;
		}

		// Distance is read with a null argument and turned into display text by
		// FormatUtils.formatDistance for the amount field.
		double dist = item.getDistanceMeters(null);

		view.card.bindOffer(item);
		view.titleText.setTextColor(item.getAdvantageType() == AdvantageType.EXPERIENCIA ? ViewFactory.getGreenColor() : ViewFactory.getBlueColor());
		view.titleText.setText(item.getWidgetTitle(application));
		view.amountText.setText(FormatUtils.formatDistance(dist));
		view.detailText.setText(item.getShortDescriptionHtml());
	}

	@Override
	public void onData(Object data) throws ParseException, JSONException {
		bindOffer((Offer) data);
	}
}
