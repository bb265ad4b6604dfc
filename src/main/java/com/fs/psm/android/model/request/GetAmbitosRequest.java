/*
 * Loads the list of ambitos from "getAmbitos" as paged data and keys the "items" entries through
 * ItemKeyedParser. It gets a fixed cache name, built from the endpoint, so the stored response can
 * be reused.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.PagedRequest;
import com.fs.psm.android.net.parser.ItemKeyedParser;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAmbitosRequest extends PagedRequest {

	public GetAmbitosRequest(PsmApplication application, Context context) {
		super(application, context, false, "getAmbitos");
	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws JSONException {
		return createResponse(response);
	}

	@Override
	public String getCacheName() {
		// One cache file per endpoint, with no parameters in the name, because the request sends
		// nothing that varies.
		return getEndpoint() + ".json";
	}

	protected ItemKeyedParser createResponse(JSONObject response) throws JSONException {
		return new ItemKeyedParser(this, response, "items");
	}

}
