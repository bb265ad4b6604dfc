/*
 * Reads the "item" object of a single-coupon response into a VoucherPromotion. It refreshes a
 * caller-supplied coupon in place, or creates a new one when none was given.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.BaseResponse;
import com.fs.psm.android.offers.VoucherPromotion;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponParser extends BaseResponse {
	/**
	 * Existing coupon to update. When it is null, a new VoucherPromotion is built instead.
	 */
	VoucherPromotion coupon;

	public CouponParser(BaseRequest request, JSONObject json, VoucherPromotion coupon) throws JSONException {
		super(request, json);
		this.coupon = coupon;
	}

	@Override
	protected Object parseData(JSONObject json) throws ParseException, JSONException {
		return parseCoupon(json);
	}

	protected VoucherPromotion parseCoupon(JSONObject json) throws ParseException, JSONException {
		VoucherPromotion ret;
		// A response without "item" throws JSONException here.
		JSONObject item = json.getJSONObject("item");
		if(coupon==null) {
			ret = new VoucherPromotion(item);
		} else {
			ret = coupon;
			// Parsing into the passed instance lets holders of that reference see the new data
			// without swapping objects.
			ret.parse(item);
		}
		return ret;
	}
	
}
