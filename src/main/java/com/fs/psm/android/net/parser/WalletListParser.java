/*
 * Converts each object of a response's keyed list into a WalletPayCode, passing the same Brand to
 * every element. Its parseList override only delegates to ListResponse and returns that list
 * unchanged.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.ListResponse;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.WalletPayCode;

import java.text.ParseException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletListParser extends ListResponse {
	/**
	 * Brand given to every WalletPayCode this parser creates. It may be null when the constructor
	 * was given null.
	 */
	protected Brand brand;

	public WalletListParser(BaseRequest request, JSONObject json, String key, Brand brand) throws JSONException {
		super(request, json, key);
		this.brand = brand;
	}

	@Override
	protected List parseList(JSONArray json) throws ParseException, JSONException {
		List ret = super.parseList(json);
		return ret;
	}

	@Override
	protected Object parseItem(JSONObject json) throws ParseException, JSONException {
		return parseWallet(json);
	}
	
	protected WalletPayCode parseWallet(JSONObject json) throws ParseException, JSONException {
		// Builds a new WalletPayCode per element, sharing one Brand reference across the whole
		// list.
		return new WalletPayCode(brand, json);
	}

}
