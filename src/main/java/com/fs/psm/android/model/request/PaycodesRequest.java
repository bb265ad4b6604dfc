/*
 * Requests the paged paycodes of one brand. The brand's numeric id goes into the request body, and
 * the same Brand object is given to the WalletListParser, which reads the "items" array of the
 * reply.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.api.PagedRequest;
import com.fs.psm.android.net.parser.WalletListParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PaycodesRequest extends PagedRequest {
	protected Brand brand;

	public PaycodesRequest(PsmApplication application, Context context, Brand brand) {		
		super(application, context, false, "paycodes");
		this.brand = brand;
	}

	@Override
	protected CachedResponse parseResponse(final JSONObject json)
			throws JSONException
	{
		return parsePaycodes(json);
	}
	
	@Override
	protected void addCommonFields(final JSONObject json)
			throws JSONException 
	{
		super.addCommonFields(json);
	}
	
	@Override
	protected void addParams(final JSONObject json) 
			throws JSONException 
	{
		super.addParams(json);
		// brand must be non-null when the parameters are built, because its id is read here and
		// not in the constructor.
		json.put("brandId", brand.getBrandIdNumber());
	}
	
	protected WalletListParser parsePaycodes(final JSONObject json)
			throws JSONException
	{
		return new WalletListParser(this, json, "items", brand);
	}
}
