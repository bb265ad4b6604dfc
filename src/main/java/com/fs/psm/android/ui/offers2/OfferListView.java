/*
 * Pull-to-refresh list of offers in which each row is an OfferCompactView, with dividers in the
 * app's divider colour and thickness. Tapping a row opens the detail activity for that row's
 * offer.
 */
package com.fs.psm.android.ui.offers2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.a.a.b.c.list.ListPullView;
import com.fs.psm.android.activities.detalleoferta.DetalleOfertaActivity;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.ViewFactory;

public class OfferListView extends ListPullView {


	public OfferListView(Context context) {
		super(context);
		setDivider(new ColorDrawable(ViewFactory.getDividerColor()));
		setDividerHeight(ViewFactory.getDividerThickness(context));
	}

	/**
	 * position, offer and parent are not used; each call returns a new compact view.
	 */
	public AdapterItemView createView(int position, Offer offer, ViewGroup parent) {
		return new OfferCompactView(getContext());
	}

	@Override
	public AdapterItemView createItemView(int position, Object item, ViewGroup parent) {
		return createView(position, (Offer) item, parent);
	}

	@Override
	protected void onItemClicked(AdapterItemView child) {
		// The base click handling runs first, then the offer is read from the clicked row and its
		// detail screen is started.
		super.onItemClicked(child);
		Offer offer = (Offer) child.getItem();
		DetalleOfertaActivity.startOffer(getContext(), offer);
	}

}
