/*
 * Loads brands from "getBrands" at a detail level, parsing "items" through CachedItemParser, which
 * also receives the caller's filter map. The cache file name includes the depth label, so
 * responses at different depths are stored apart.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.PagedRequest;
import com.fs.psm.android.net.parser.CachedItemParser;
import com.fs.psm.android.offers.DetailLevel;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBrandsRequest extends PagedRequest {

	/**
	 * Defaults to FULL, and no constructor here changes it.
	 */
	protected DetailLevel depth = DetailLevel.FULL;
	/**
	 * Only passed to the parser; it is never written into the request.
	 */
	Map filters;

	public GetBrandsRequest(PsmApplication application, Context context, Map filters) {
		super(application, context, false, "getBrands");
		this.filters = filters;

	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws JSONException {
		return createResponse(response);
	}

	@Override
	protected void addCommonFields(JSONObject json) throws JSONException {
		super.addCommonFields(json);

		json.put("depth", depth.getLabel());
	}

	@Override
	public String getCacheName() {
		// For example, endpoint "getBrands" with depth label L gives "getBrands_L.json".
		return getEndpoint() + "_" + depth.getLabel() + ".json";
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);

	}

	protected CachedItemParser createResponse(JSONObject response) throws JSONException {
		return new CachedItemParser(this, response, "items", filters);
	}

}
