/*
 * Marks an offer as a favorite by POSTing its id to "addFavorite". The local favorite flag changes
 * only after a successful response is parsed, so a failed call leaves the offer as it was.
 */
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

public class AddFavoriteRequest extends BaseRequest {

	Offer offer;

	public AddFavoriteRequest(PsmApplication application, Context context, Offer offer) {
		super(application, context, HttpMethod.POST, false, "addFavorite");
		this.offer = offer;

	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws JSONException {
		return createResponse(response);
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);

		// The id is read when the request body is built, not at construction, so it reflects the
		// offer's id at send time.
		json.put("offerId", offer.getOfferIdAsInt());
	}

	protected EmptyParser createResponse(JSONObject response) throws JSONException {
		EmptyParser parser = new EmptyParser(this, response);

		// On success the flag is set on the shared Offer instance, so anything holding that offer
		// sees the change.
		if (parser.isSuccess()) offer.setFavorite(true);

		return parser;
	}

}
