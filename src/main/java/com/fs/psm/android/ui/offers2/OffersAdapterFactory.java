/*
 * OfferListView variant whose rows are OfferItemView, each made new from the view's context
 * whatever the position or item.
 */
package com.fs.psm.android.ui.offers2;

import android.content.Context;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.psm.android.offers.Offer;

public class OffersAdapterFactory extends OfferListView {
	public OffersAdapterFactory(Context context) {
		super(context);
	}

	@Override
	public AdapterItemView createView(int position, Offer item, ViewGroup parent) {
		return new OfferItemView(getContext());
	}
}
