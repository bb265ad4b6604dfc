/*
 * Requests the paged "user/actividad" resource and parses its "items" list into Movement objects
 * through ResultParser.
 */
package com.fs.psm.android.net.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.PagedRequest;
import com.fs.psm.android.net.parser.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserActivityRequest extends PagedRequest {

	public UserActivityRequest(PsmApplication application, Context context) {
		super(application, context, true, "user/actividad");
	}

	@Override
	protected CachedResponse parseResponse(JSONObject json) throws JSONException {
		return parseActivities(json);
	}
	
	@Override
	protected void addParams(JSONObject json) throws JSONException {
		// Adds only the base paging and common parameters.
		super.addParams(json);
	}

	/**
	 * The list is read from the "items" key of the response.
	 */
	protected ResultParser parseActivities(JSONObject json) throws JSONException {
		return new ResultParser(this, json, "items");
	}

}
