/*
 * Converts each object of a response's keyed list into a Category through the parseItem hook of
 * ListResponse.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.ListResponse;
import com.fs.psm.android.offers.Category;

import org.json.JSONException;
import org.json.JSONObject;

public class FeatureParser extends ListResponse {

	public FeatureParser(BaseRequest request, JSONObject json, String key) throws JSONException {
		super(request, json, key);
	}

	@Override
	protected Object parseItem(JSONObject json) throws JSONException {
		return parseFeature(json);
	}

	/**
	 * Creates a new Category per element with no caching, so repeated parses give distinct
	 * objects.
	 */
	protected Category parseFeature(JSONObject json) throws JSONException {
		return new Category(json);
	}

}
