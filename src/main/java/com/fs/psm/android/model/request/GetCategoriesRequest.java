/*
 * Loads the categories list from "getCategories" and parses the "items" array with FeatureParser.
 * It uses one fixed cache file named after the endpoint.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.PagedRequest;
import com.fs.psm.android.net.parser.FeatureParser;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCategoriesRequest extends PagedRequest {

	public GetCategoriesRequest(PsmApplication application, Context context) {
		super(application, context, false, "getCategories");
	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws JSONException {
		return createResponse(response);
	}

	@Override
	public String getCacheName() {
		// The name is the endpoint plus ".json", so every instance shares a single cached
		// response.
		return getEndpoint() + ".json";
	}

	protected FeatureParser createResponse(JSONObject response) throws JSONException {
		return new FeatureParser(this, response, "items");
	}

}
