/*
 * A Promotion with field prefix "cupon"; after the base parse, a cuponId field, when present,
 * replaces the promotion id.
 */
package com.fs.psm.android.offers;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class CuponPromotion extends Promotion {

	public CuponPromotion() {
		super("cupon");
		
	}

	public CuponPromotion(JSONObject data) throws ParseException, JSONException {
		this();
		this.parse(data);
	}

	/* (non-Javadoc)
	 * @see com.fs.psm.android.offers.Promotion#parse(org.json.JSONObject)
	 */
	@Override
	public void parse(JSONObject data) throws ParseException, JSONException {
		super.parse(data);
		// The has check matters because getString throws on a missing key.
		if (data.has("cuponId")) {
			this.promotionId = data.getString("cuponId");
		}
	}
}
