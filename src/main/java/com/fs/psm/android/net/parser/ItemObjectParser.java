/*
 * Converts each object of a response's keyed list into a CouponPromotion through the parseItem
 * hook of ListResponse.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.ListResponse;
import com.fs.psm.android.offers.CouponPromotion;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemObjectParser extends ListResponse {

	public ItemObjectParser(BaseRequest request, JSONObject json, String key) throws JSONException {
		super(request, json, key);
	}

	@Override
	protected Object parseItem(JSONObject json) throws ParseException, JSONException {
		return parseCoupon(json);
	}

	/**
	 * Builds a new instance per element. It may throw ParseException as well as JSONException from
	 * the model's constructor.
	 */
	protected CouponPromotion parseCoupon(JSONObject json) throws ParseException, JSONException {
		return new CouponPromotion(json);
	}

}
