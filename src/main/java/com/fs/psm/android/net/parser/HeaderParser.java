/*
 * Converts each object of a response's keyed list into a CuponPromotion through the parseItem hook
 * of ListResponse. It is used for the user coupon list.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.ListResponse;
import com.fs.psm.android.offers.CuponPromotion;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderParser extends ListResponse {

	public HeaderParser(BaseRequest request, JSONObject json, String key) throws JSONException {
		super(request, json, key);
	}

	@Override
	protected Object parseItem(JSONObject json) throws ParseException, JSONException {
		return parseHeader(json);
	}

	/**
	 * Builds a new instance per element. It may throw ParseException as well as JSONException from
	 * the model's constructor.
	 */
	protected CuponPromotion parseHeader(JSONObject json) throws ParseException, JSONException {
		return new CuponPromotion(json);
	}

}
