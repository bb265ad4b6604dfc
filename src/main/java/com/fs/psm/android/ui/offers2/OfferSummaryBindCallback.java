/*
 * Fills an OfferSummaryView once the offer has loaded at LITE detail. Results for an offer the row
 * no longer shows are ignored. Otherwise the card is rebound and the title, short description and
 * end date text are set.
 */
package com.fs.psm.android.ui.offers2;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.AdvantageType;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.ViewFactory;

import java.text.ParseException;

import org.json.JSONException;

class OfferSummaryBindCallback extends BaseResponseHandler {
	final OfferSummaryView view;
	private final PsmApplication application;

	OfferSummaryBindCallback(OfferSummaryView offerSummaryView, PsmApplication app) {
		view = offerSummaryView;
		application = app;
	}

	public void bindOffer(Offer item) throws ParseException,
			JSONException {

		super.onData(item);

		if (item != this.view.getItem()) {
			return;
		}

		view.card.bindOffer(item);
		// EXPERIENCIA offers get a green title and all others blue, as in the compact and item
		// views.
		view.titleText.setTextColor(item.getAdvantageType() == AdvantageType.EXPERIENCIA ? ViewFactory.getGreenColor() : ViewFactory.getBlueColor());
		view.titleText.setText(item.getWidgetTitle(application));
		view.descriptionText.setText(item.getShortDescriptionHtml());
		view.detailText.setText(item.getEndDateText(false));
	}

	@Override
	public void onData(Object data) throws ParseException, JSONException {
		bindOffer((Offer) data);
	}
}
