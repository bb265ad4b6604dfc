/*
 * Converts an amount of balance into movis by POSTing "cantidad" to "convertirSaldoEnMovis". The
 * response is read only for success or failure through EmptyParser.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.cache.HttpMethod;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.EmptyParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvertBalanceRequest extends BaseRequest {

	/**
	 * Whole units only; the int is written to the JSON unchanged, with no range check.
	 */
	int amount;

	public ConvertBalanceRequest(PsmApplication application, Context context, int amount) {
		super(application, context, HttpMethod.POST, false, "convertirSaldoEnMovis");
		this.amount = amount;
	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws JSONException {
		return new EmptyParser(this, response);
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);

		json.put("cantidad", amount);
	}

}
