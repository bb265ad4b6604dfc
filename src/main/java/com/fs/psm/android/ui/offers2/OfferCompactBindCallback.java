package com.fs.psm.android.ui.offers2;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.AdvantageType;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.ViewFactory;

import java.text.ParseException;

import org.json.JSONException;

/**
 * Fills an OfferCompactView once the offer has loaded at the view's detail level.
 */
class OfferCompactBindCallback extends BaseResponseHandler {
	final OfferCompactView view;
	private final PsmApplication application;

	OfferCompactBindCallback(OfferCompactView offerCompactView, PsmApplication app) {
		view = offerCompactView;
		application = app;
	}

	public void bindOffer(Offer item) throws ParseException, JSONException {
		super.onData(item);

		// The tile may have been rebound to another offer while loading. This reference check
		// drops results for an offer the tile no longer shows.
		if (item != this.view.getItem()) {
			return;
		}

		// The card runs its own bindOffer, which starts another load at BARE level and ends in its
		// own stale check.
		view.card.bindOffer(item);
		view.titleText.setTextColor(item.getAdvantageType() == AdvantageType.EXPERIENCIA ? ViewFactory.getGreenColor() : ViewFactory.getBlueColor());
		view.titleText.setText(item.getWidgetTitle(application));
		view.descriptionText.setText(item.getShortDescriptionHtml());
	}

	@Override
	public void onData(Object data) throws ParseException, JSONException {
		bindOffer((Offer) data);
	}
}
