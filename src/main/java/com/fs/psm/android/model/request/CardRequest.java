/*
 * Fetches the data of one brand's card by sending its brand id to the "tarjeta" endpoint, using
 * the base constructor that takes no HTTP method. StoreParser turns the response into the result
 * and receives cardType as an extra argument.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.StoreParser;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.Representation;

import org.json.JSONException;
import org.json.JSONObject;

public class CardRequest extends BaseRequest {

	/**
	 * Null here; being protected, a subclass can set it before parsing so StoreParser gets a
	 * representation.
	 */
	protected Representation cardType = null;
	protected Brand card;

	public CardRequest(PsmApplication application, Context context, Brand card) {
		super(application, context, false, "tarjeta");
		this.card = card;
	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws JSONException {
		return createResponse(response);
	}

	/**
	 * Adds nothing beyond the base fields.
	 */
	@Override
	protected void addCommonFields(JSONObject json) throws JSONException {
		super.addCommonFields(json);

	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);

		json.put("brandId", card.getBrandIdNumber());
	}

	protected StoreParser createResponse(JSONObject response) throws JSONException {
		return new StoreParser(this, response, cardType);
	}

}
