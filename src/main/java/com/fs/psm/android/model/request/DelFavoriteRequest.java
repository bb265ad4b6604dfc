package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.cache.HttpMethod;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.EmptyParser;
import com.fs.psm.android.offers.Offer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs an offer id to "delFavorite" and clears the favorite flag on the shared Offer instance
 * when a successful response is parsed.
 */
public class DelFavoriteRequest extends BaseRequest {

	Offer offer;

	public DelFavoriteRequest(PsmApplication application, Context context, Offer offer) {
		super(application, context, HttpMethod.POST, false, "delFavorite");
		this.offer = offer;
	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws JSONException {
		EmptyParser parser = new EmptyParser(this, response);

		if (parser.isSuccess()) offer.setFavorite(false);

		return parser;
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);

		json.put("offerId", offer.getOfferIdAsInt());
	}

}
