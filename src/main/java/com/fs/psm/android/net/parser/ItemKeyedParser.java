/*
 * Converts each object of a response's keyed list into a Scope through the parseItem hook of
 * ListResponse.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.ListResponse;
import com.fs.psm.android.offers.Scope;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemKeyedParser extends ListResponse {

	public ItemKeyedParser(BaseRequest request, JSONObject json, String key) throws JSONException {
		super(request, json, key);
	}

	@Override
	protected Object parseItem(JSONObject json) throws JSONException {
		return parseScope(json);
	}

	/**
	 * Builds a new Scope per element, with no caching and no reuse between calls.
	 */
	protected Scope parseScope(JSONObject json) throws JSONException {
		return new Scope(json);
	}

}
