/*
 * Requests the paged "user/cupones" resource and parses its "items" list into CuponPromotion
 * objects through HeaderParser.
 */
package com.fs.psm.android.net.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.PagedRequest;
import com.fs.psm.android.net.parser.HeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCouponsRequest extends PagedRequest {

	public UserCouponsRequest(PsmApplication application, Context context) {
		super(application, context, true, "user/cupones");
	}

	@Override
	protected CachedResponse parseResponse(JSONObject json) throws JSONException {
		return parseCoupons(json);
	}

	/**
	 * The list is read from the "items" key of the response.
	 */
	protected HeaderParser parseCoupons(JSONObject json)throws JSONException {
		return new HeaderParser(this, json, "items");
	}

}
