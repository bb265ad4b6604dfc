/*
 * Fills an OfferCardView once the offer data has loaded. The data first goes to the base handler,
 * and the result is dropped if the card now shows another offer. Otherwise it loads the landscape
 * main image at the card width and sets both discount indicators and the associated badge.
 */
package com.fs.psm.android.ui.offers2;

import android.view.View;

import com.fs.loyalty.android.R;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.offers.Orientation;
import com.fs.psm.android.offers.UserProfile;

import java.text.ParseException;

import org.json.JSONException;

class OfferCardBindCallback extends BaseResponseHandler {
	final OfferCardView view;
	private final PsmApplication application;

	OfferCardBindCallback(OfferCardView offerCardView, PsmApplication app) {
		view = offerCardView;
		application = app;
	}

	public void bindOffer(Offer item) throws ParseException, JSONException {
		super.onData(item);

		// Identity check: a card rebound while loading has a different item, and this late result
		// must not overwrite it.
		if (item != this.view.getItem()) {
			return;
		}

		application.loadImageInto(view.getContext(), item.getImage(),
				Orientation.LANDSCAPE, view.cardWidth, view.mainImage);

		// Each indicator shows only when the offer supports it and UserProfile.isPastCutoff()
		// is false. The else branch hides an icon a recycled card may still show.
		if (item.canGetSd() && !UserProfile.isPastCutoff()) {
			view.addDiscountImage.setVisibility(View.VISIBLE);
			view.addDiscountImage.setImageResource(R.drawable.ic_of_sumar_descuento);
		} else {
			view.addDiscountImage.setVisibility(View.INVISIBLE);
		}

		if (item.canUseSd() && !UserProfile.isPastCutoff()) {
			view.payDiscountImage.setVisibility(View.VISIBLE);
			view.payDiscountImage.setImageResource(R.drawable.ic_of_pagar_descuento);
		} else {
			view.payDiscountImage.setVisibility(View.INVISIBLE);
		}
		
		// Set on every accepted bind, so the badge gets the current offer's value, not one left
		// from a recycled card's earlier offer.
		view.associatedView.setAssociatedMovis(item.getAssociatedMovis());
	}

	@Override
	public void onData(Object data) throws ParseException, JSONException {
		bindOffer((Offer) data);
	}
}
