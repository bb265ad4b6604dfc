/*
 * Reads the "item" object of a single-record response into an AmountRules. It updates a
 * caller-supplied instance, or creates a new one when none was given.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.BaseResponse;
import com.fs.psm.android.offers.AmountRules;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptItemParser extends BaseResponse {
	/**
	 * Existing rules object to refresh. When it is null, a new AmountRules is built.
	 */
	AmountRules receipt;

	public ReceiptItemParser(BaseRequest request, JSONObject json, AmountRules receipt) throws JSONException {
		super(request, json);
		this.receipt = receipt;
	}

	@Override
	protected Object parseData(JSONObject json) throws JSONException {
		return parseItem(json);
	}

	protected AmountRules parseItem(JSONObject json) throws JSONException {
		AmountRules ret;
		// A response without "item" throws JSONException here.
		JSONObject item = json.getJSONObject("item");
		if(receipt==null) {
			ret = new AmountRules(item);
		} else {
			ret = receipt;
			ret.parse(item);
		}
		return ret;
	}

}
