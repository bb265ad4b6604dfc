/*
 * Reads the "item" object of a single-store response into a Representation. It refreshes a
 * caller-supplied store in place, or creates a new one when none was given.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.BaseResponse;
import com.fs.psm.android.offers.Representation;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreParser extends BaseResponse {
	/**
	 * Store to update. When it is null, a new Representation is built.
	 */
	Representation store;

	public StoreParser(BaseRequest request, JSONObject json, Representation store) throws JSONException {
		super(request, json);
		this.store = store;
	}

	@Override
	protected Object parseData(JSONObject json) throws JSONException {
		return parseStore(json);
	}
	
	protected Representation parseStore(JSONObject json) throws JSONException {
		Representation ret;
		// A response without "item" throws JSONException here.
		JSONObject item = json.getJSONObject("item");
		if(store==null) {
			ret = new Representation(item);
		} else {
			ret = store;
			ret.parse(item);
		}
		return ret;
	}

}
