package com.fs.psm.android.ui.offers2;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.Offer;

/**
 * Handles only cancellation of DelFavoriteRequest, putting the offer back at its old position.
 * Every other outcome goes to the base handler.
 */
class OfferRemoveCallback extends BaseResponseHandler {

	final OfferListAdapter listAdapter;
	private final Offer item;
	private final int position;

	OfferRemoveCallback(OfferListAdapter list, Offer item2, int position2) {
		listAdapter = list;
		item = item2;
		position = position2;
	}

	@Override
	public void onServerError(ServerException ex) {
		super.onServerError(ex);
		listAdapter.getItemAdapter().insert(item, position);
	}
}
