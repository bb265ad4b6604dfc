/*
 * Asks the server to acquire a coupon for one offer by POSTing the offer id to "acquireCoupon".
 * When a successful response is parsed, the returned coupon is attached to the caller's Offer
 * object.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.cache.HttpMethod;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.EmptyParser;
import com.fs.psm.android.offers.CouponPromotion;
import com.fs.psm.android.offers.Offer;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class AcquireCouponRequest extends BaseRequest {

	Offer offer;

	public AcquireCouponRequest(PsmApplication application, Context context, Offer offer) {
		super(application, context, HttpMethod.POST, false, "acquireCoupon");
		this.offer = offer;
	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws ParseException, JSONException {
		return createResponse(response);
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);

		json.put("offerId", offer.getOfferIdAsInt());
	}

	/**
	 * On success, reads the required "item" object; getJSONObject throws JSONException if it is
	 * absent, and that propagates out of parsing. The new CouponPromotion is appended to the
	 * acquired-coupon list of the same Offer the caller passed in, so every holder of that offer
	 * sees it. Failed responses leave the offer untouched.
	 */
	protected EmptyParser createResponse(JSONObject response) throws ParseException, JSONException {
		EmptyParser parser = new EmptyParser(this, response);
		if (parser.isSuccess()) {
			JSONObject item = response.getJSONObject("item");
			CouponPromotion coupon = new CouponPromotion(offer, item);
			offer.getAcquiredCoupons().add(coupon);
		}
		return parser;
	}

}
