/*
 * Fetches the paged list of the user's vouchers at the chosen detail level. It sends that level's
 * label as depth and parses the reply's "items" array with CouponListParser.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.api.PagedRequest;
import com.fs.psm.android.net.parser.CouponListParser;

import org.json.JSONException;
import org.json.JSONObject;

public class VouchersRequest extends PagedRequest {
	protected DetailLevel depth;
	
	public VouchersRequest(PsmApplication application, Context context, DetailLevel depth) {
		super(application, context, false, "getMyVouchers");
		this.depth = depth;
	}
	
	@Override
	protected CachedResponse parseResponse(final JSONObject json)
			throws JSONException
	{
		return parseVouchers(json);
	}
	
	@Override
	protected void addCommonFields(final JSONObject json)
			throws JSONException 
	{
		super.addCommonFields(json);
		// depth has no default in this class, so a null passed to the constructor throws
		// NullPointerException when the common fields are built.
		json.put("depth", depth.getLabel());
	}
	
	protected CouponListParser parseVouchers(final JSONObject json)
			throws JSONException
	{
		return new CouponListParser(this, json, "items");
	}
}
