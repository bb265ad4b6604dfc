/*
 * A Promotion whose field prefix is "voucher", so parseOffer reads voucherId, voucherCode and
 * similar keys.
 */
package com.fs.psm.android.offers;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherPromotion extends Promotion {

	public VoucherPromotion() {
		super("voucher");
	}

	public VoucherPromotion(JSONObject data) throws ParseException, JSONException {
		this();
		this.parse(data);
	}

}
