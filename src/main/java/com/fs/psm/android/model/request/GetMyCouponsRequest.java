/*
 * Loads the user's coupons page by page from "getMyCoupons" at the given detail level. The "items"
 * array is parsed with ItemObjectParser.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.PagedRequest;
import com.fs.psm.android.net.parser.ItemObjectParser;
import com.fs.psm.android.offers.DetailLevel;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyCouponsRequest extends PagedRequest {
	/**
	 * Required: addCommonFields dereferences it, so a null depth fails when the request body is
	 * built.
	 */
	protected DetailLevel depth;

	public GetMyCouponsRequest(PsmApplication application, Context context, DetailLevel depth) {
		super(application, context, false, "getMyCoupons");
		this.depth = depth;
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

	protected ItemObjectParser createResponse(JSONObject response) throws JSONException {
		return new ItemObjectParser(this, response, "items");
	}

}
