/*
 * Requests a paged list of brands for one operation type, at the FULL depth the field defaults to.
 * The caller's params map is not sent to the server. It goes to the CachedItemParser together with
 * the key "items", and the parser reads the list out of the reply.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.DiscountMode;
import com.fs.psm.android.api.PagedRequest;
import com.fs.psm.android.net.parser.CachedItemParser;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandsRequest extends PagedRequest {
	
	protected Map params;
	protected DetailLevel depth = DetailLevel.FULL;
	protected DiscountMode operationType;

	public BrandsRequest(final PsmApplication application, final Context context, final Map params, final DiscountMode operationType) {
		super(application, context, false, "marcas");
		this.operationType = operationType;
		this.params = params;
	}

	@Override
	protected CachedResponse parseResponse(final JSONObject json) 
			throws JSONException 
	{
		return parseBrands(json);
	}
	
	@Override
	protected void addCommonFields(final JSONObject json) 
			throws JSONException 
	{
		super.addCommonFields(json);
		json.put("depth", depth.getLabel());
	}
	
	@Override
	protected void addParams(final JSONObject json) 
			throws JSONException 
	{
		super.addParams(json);
		// operationType is sent as its code and must be non-null, or this line throws
		// NullPointerException.
		json.put("operationType", operationType.getCode());
	}
	
	protected CachedItemParser parseBrands(final JSONObject json)
			throws JSONException
	{
		return new CachedItemParser(this, json, "items", params);
	}
}
