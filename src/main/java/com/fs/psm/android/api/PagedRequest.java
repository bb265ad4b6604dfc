/*
 * Request that adds paging fields to the top-level request body: 500 items per page, starting at
 * page 1. Setting either field to null leaves it out.
 */
package com.fs.psm.android.api;

import android.content.Context;

import com.fs.psm.android.PsmApplication;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PagedRequest extends BaseRequest {

	protected Integer itemsPerPage = 500;
	protected Integer pageIndex = 1;

	public PagedRequest(PsmApplication application, Context context,
			boolean authenticated, String endpoint) {
		super(application, context, authenticated, endpoint);
	}

	@Override
	protected void addCommonFields(JSONObject json) throws JSONException {
		super.addCommonFields(json);
		if (itemsPerPage != null) {
			// These sit beside params rather than inside it, so authenticated POST and PUT bodies,
			// which carry only params, do not include them.
			json.put("itemsPerPage", itemsPerPage);
		}
		if (pageIndex != null) {
			json.put("pageIndex", pageIndex);
		}
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);
	}
	
}
