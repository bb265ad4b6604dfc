/*
 * Response handler for brand searches: after passing the list to the base handler, it may replace
 * the search screen with the detail of the only result.
 */
package com.fs.psm.android.activities.busquedaoferta;

import android.app.Activity;

import com.fs.psm.android.activities.detalleoferta.DetalleOfertaActivity;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.Offer;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

class OfertaResultCallback extends BaseResponseHandler {
	final BusquedaOfertaView view;
	private final boolean allowSingleResult;

	OfertaResultCallback(BusquedaOfertaView view, boolean allowSingleResult){
		this.view = view;
		this.allowSingleResult = allowSingleResult;
	}

	@Override
	public void onData(Object data) throws ParseException, JSONException {
		handleOffers((List<Offer>)data);
	}

	public void handleOffers(List<Offer> offers) throws ParseException, JSONException {
		super.onData(offers);
		// Redirects only when single results are disallowed and exactly one offer came back;
		// finish runs before the detail activity starts, using the same activity as context.
		if (!allowSingleResult && offers.size() == 1) {
			Offer offer = offers.get(0);
			Activity activity = (Activity) view.getContext();
			activity.finish();
			DetalleOfertaActivity.startOffer(activity, offer);
		}
	}
}
