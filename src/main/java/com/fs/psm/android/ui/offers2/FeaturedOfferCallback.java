/*
 * Response handler for a FeaturedOfferCard: when offer data arrives and the card still shows that
 * offer, it loads the offer's image into the card's image view at the featured image size.
 */
package com.fs.psm.android.ui.offers2;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.Offer;

import java.text.ParseException;

import org.json.JSONException;

class FeaturedOfferCallback extends BaseResponseHandler {

	private final PsmApplication application;
	final FeaturedOfferCard card;
	
	FeaturedOfferCallback(FeaturedOfferCard card, PsmApplication application) {
		this.card = card;
		this.application = application;
	}

	public void handleOffer(Offer offer) throws ParseException, JSONException {
		// The base handler runs before the stale check, so it sees every response.
		super.onData(offer);
		// Ignore responses for an offer the card no longer shows
		if (offer == card.getItem()) {
			// The check is by reference, so an equal but distinct Offer instance counts as stale
			// and loads nothing.
			this.application.loadImageFromMeta(card.getContext(), offer.getImage(), FeaturedOfferCard.IMAGE_SIZE, card.imageView);
		}
		
	}

	/**
	 * Any non-Offer data makes the cast throw ClassCastException.
	 */
	@Override
	public void onData(Object o) throws ParseException, JSONException {
		handleOffer((Offer)o);
	}
	
}
