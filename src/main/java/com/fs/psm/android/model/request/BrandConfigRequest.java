/*
 * Builds the request for one brand's configuration. The constructor stores the brand and the
 * operation type, and addParams writes both into the outgoing JSON after the base parameters.
 * parseResponse then wraps the reply in a ReceiptItemParser. Both brand and operationType must be
 * non-null by the time addParams runs, because both are dereferenced there.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.AmountRules;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.DiscountMode;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.ReceiptItemParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandConfigRequest extends BaseRequest {
	protected DiscountMode operationType = null;
	protected Brand brand;
	protected AmountRules brandDetail = null;
	
	public BrandConfigRequest(final PsmApplication application, final Context context, final Brand brand, final DiscountMode operationType) {
		super(application, context, false, "marcaConfig");
		this.brand = brand;
		this.operationType = operationType;
	}

	@Override
	protected CachedResponse parseResponse(final JSONObject json) 
			throws JSONException 
	{
		return parseBrand(json);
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
		// Sends the brand's numeric id rather than the Brand object itself. A null brand makes
		// this line throw NullPointerException.
		json.put("brandId", brand.getBrandIdNumber());
		json.put("operationType", operationType.getCode());
	}
	
	protected ReceiptItemParser parseBrand(final JSONObject json)
			throws JSONException
	{
		return new ReceiptItemParser(this, json, brandDetail);
	}
	
	@Override
	public Date getExpiry() {
		return super.getExpiry();
	}
}
