/*
 * Fetches a paged list of notifications at full depth and wraps the reply in a ResultListParser
 * that reads the "items" array.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.api.PagedRequest;
import com.fs.psm.android.net.parser.ResultListParser;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsRequest extends PagedRequest {
	protected DetailLevel depth = DetailLevel.FULL;
	
	public NotificationsRequest(PsmApplication application, Context context) {
		super(application, context, false, "notifications");
	}
	
	@Override
	protected CachedResponse parseResponse(final JSONObject json)
			throws JSONException
	{
		return parseNotifications(json);
	}
	
	@Override
	protected void addCommonFields(final JSONObject json)
			throws JSONException 
	{
		super.addCommonFields(json);
		// This class sends the depth as the enum constant's name(), so FULL goes out as "FULL".
		// The other requests here send getLabel() instead.
		json.put("depth", depth.name());
	}
	
	@Override
	protected void addParams(final JSONObject json) 
			throws JSONException 
	{
		super.addParams(json);
	}
	
	protected ResultListParser parseNotifications(final JSONObject json)
			throws JSONException
	{
		return new ResultListParser(this, json, "items");
	}
}
