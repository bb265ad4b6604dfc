/*
 * Puts a dismissed offer back at its former index in the list adapter when the removal request
 * fails on the server. Every other response is left to the base handler.
 */
package com.fs.psm.android.ui.offers2;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.Offer;

class OfferRemoveCallback extends BaseResponseHandler {

	final OfferListAdapter listAdapter;
	private final Offer item;
	private final int position;

	OfferRemoveCallback(OfferListAdapter listAdapter, Offer item, int position) {
		this.listAdapter = listAdapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onServerError(ServerException ex) {
		super.onServerError(ex);
		listAdapter.getItemAdapter().insert(item, position);
	}
}
