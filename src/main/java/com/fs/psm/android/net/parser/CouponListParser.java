/*
 * Maps each object of a response's keyed JSON list to a new VoucherPromotion. ListResponse handles
 * the list, and parseItem is the per-element hook.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.ListResponse;
import com.fs.psm.android.offers.VoucherPromotion;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponListParser extends ListResponse {

	public CouponListParser(BaseRequest request, JSONObject json, String key) throws JSONException {
		super(request, json, key);
	}

	@Override
	protected Object parseItem(JSONObject json) throws ParseException, JSONException {
		return parseCoupon(json);
	}

	/**
	 * Builds a fresh instance every time, with no cache and no reuse of earlier objects.
	 */
	protected VoucherPromotion parseCoupon(JSONObject json) throws ParseException, JSONException {
		return new VoucherPromotion(json);
	}

}
