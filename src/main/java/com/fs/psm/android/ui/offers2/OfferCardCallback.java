/*
 * Response handler for a BaseOfferCard: when offer data arrives and the card still shows that
 * offer, it loads the image at the card's size and puts the offer's HTML long description into the
 * card's title text, which is made scrollable.
 */
package com.fs.psm.android.ui.offers2;

import android.text.method.ScrollingMovementMethod;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.Offer;

import java.text.ParseException;

import org.json.JSONException;

class OfferCardCallback extends BaseResponseHandler {

	private final PsmApplication application;
	final BaseOfferCard card;
	
	OfferCardCallback(BaseOfferCard card, PsmApplication application) {
		this.card = card;
		this.application = application;
	}

	public void handleOffer(Offer offer) throws ParseException, JSONException {
		// The base handler runs before the stale check, so it sees every response.
		super.onData(offer);
		// Ignore responses for an offer the card no longer shows
		if (offer == card.getItem()) {
			this.application.loadImageFromMeta(card.getContext(), offer.getImage(), BaseOfferCard.IMAGE_SIZE, card.imageView);
			// The HTML long description goes into titleText, and ScrollingMovementMethod lets it
			// scroll within the view's bounds; a new one is set on each matching response.
			card.titleText.setText(offer.getLongDescriptionHtml());
			card.titleText.setMovementMethod(new ScrollingMovementMethod());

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
