/*
 * Reads the "item" object of a single-item response into a CouponPromotion. It either updates the
 * instance passed to the constructor or creates a new one.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.BaseResponse;
import com.fs.psm.android.offers.CouponPromotion;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemParser extends BaseResponse {
	/**
	 * Instance to refresh in place. When it is null, a new CouponPromotion is built for each
	 * parse.
	 */
	CouponPromotion item;

	public ItemParser(BaseRequest request, JSONObject json, CouponPromotion item) throws JSONException {
		super(request, json);
		this.item = item;
	}

	@Override
	protected Object parseData(JSONObject json) throws ParseException, JSONException {
		return parseItem(json);
	}

	protected CouponPromotion parseItem(JSONObject json) throws ParseException, JSONException {
		CouponPromotion ret;
		// The local item shadows the field, so the field must be reached through this.item below.
		// A missing "item" key throws JSONException.
		JSONObject item = json.getJSONObject("item");
		if(this.item==null) {
			ret = new CouponPromotion(item);
		} else {
			ret = this.item;
			ret.parse(item);
		}
		return ret;
	}

}
