/*
 * Reads the "item" object of a single-wallet response into a WalletPayCode. It refreshes an
 * existing wallet with parseFields, or creates a new one tied to the given Brand.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.BaseResponse;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.WalletPayCode;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletParser extends BaseResponse {
	protected WalletPayCode wallet;
	/**
	 * Used only when a new WalletPayCode has to be created. An existing wallet keeps whatever
	 * brand it already had.
	 */
	protected Brand brand;

	public WalletParser(BaseRequest request, JSONObject json, WalletPayCode wallet, Brand brand) throws JSONException {
		super(request, json);
		this.wallet = wallet;
		this.brand = brand;
	}

	@Override
	protected Object parseData(JSONObject json) throws ParseException, JSONException {
		return parseWallet(json);
	}

	protected WalletPayCode parseWallet(JSONObject json) throws ParseException, JSONException {
		WalletPayCode ret;
		// A response without "item" throws JSONException here.
		JSONObject item = json.getJSONObject("item");
		if(wallet==null) {
			ret = new WalletPayCode(brand, item);
		} else {
			ret = wallet;
			// Updating in place keeps references held elsewhere pointing at the refreshed wallet.
			ret.parseFields(item);
		}
		return ret;
	}
	
}
