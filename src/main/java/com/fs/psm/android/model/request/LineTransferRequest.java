/*
 * Posts a transfer of an amount on a line, with an optional currency, and returns an EmptyParser
 * for the reply. The line and the amount are primitive ints, so the body always contains them,
 * including when they are 0.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.cache.HttpMethod;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.Currency;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.EmptyParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LineTransferRequest extends BaseRequest {

	protected int line;
	protected int amount;
	protected Currency currency;
	
	public LineTransferRequest(final PsmApplication application, final Context context, final int line, final int amount, final Currency currency) {
		super(application, context, HttpMethod.POST, false, "movisTraspaso");
		this.line = line;
		this.amount = amount;
		this.currency = currency;
	}

	@Override
	protected CachedResponse parseResponse(final JSONObject json) 
			throws JSONException 
	{
		return new EmptyParser(this, json);
	}
	
	@Override
	protected void addParams(final JSONObject json)
			throws JSONException 
	{
		super.addParams(json);
		json.put("linea", line);
		json.put("cantidad", amount);
		if (currency != null) json.put("currency", currency.getCode());
	}
}
