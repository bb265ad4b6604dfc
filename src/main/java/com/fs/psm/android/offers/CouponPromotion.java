/*
 * A Promotion with field prefix "coupon", so the base parser reads couponId, couponCode and
 * similar keys. Passing an Offer sets the campaign before parsing, which stops parse from building
 * a new Offer from the data.
 */
package com.fs.psm.android.offers;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponPromotion extends Promotion {

	public CouponPromotion() {
		super("coupon");
		
	}

	public CouponPromotion(Offer offer) {
		super("coupon");
		this.campaign = offer;
		this.offerId = offer.getOfferId();
	}

	public CouponPromotion(Offer offer, JSONObject data) throws ParseException, JSONException {
		this(offer);
		this.parse(data);
	}

	public CouponPromotion(JSONObject json) throws ParseException, JSONException {
		this();
		this.parse(json);
	}

	@Override
	public void parse(JSONObject data) throws ParseException, JSONException {
		super.parse(data);
		
		// When present, acquireId replaces the id set by the base parse.
		if (data.has("acquireId")) {
			this.promotionId = data.getString("acquireId");
		}
	}
}
