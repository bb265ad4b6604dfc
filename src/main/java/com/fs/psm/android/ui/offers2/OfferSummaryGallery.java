/*
 * Linear adapter layout whose rows are OfferSummaryCard views; selecting a row opens the detail
 * activity for that row's offer.
 */
package com.fs.psm.android.ui.offers2;

import android.content.Context;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.ui.adapter.AdapterLinearLayout;
import com.fs.psm.android.activities.detalleoferta.DetalleOfertaActivity;
import com.fs.psm.android.offers.Offer;

public class OfferSummaryGallery extends AdapterLinearLayout {

	public OfferSummaryGallery(Context context) {
		super(context);
	}
	
	/**
	 * position, offer and parent are not used; row content comes from setItem, which routes to
	 * bind.
	 */
	protected AdapterItemView createView(int position, Offer offer, ViewGroup parent) {
		return new OfferSummaryCard(getContext());
	}

	@Override
	protected AdapterItemView createItemView(int position, Object item, ViewGroup parent) {
		return createView(position, (Offer) item, parent);
	}

	@Override
	protected void onItemSelected(AdapterItemView child) {
		// The base selection handling runs first, then the selected card's offer is opened in its
		// detail screen.
		super.onItemSelected(child);
		Offer offer = (Offer) child.getItem();
		DetalleOfertaActivity.startOffer(getContext(), offer);
	}

}
