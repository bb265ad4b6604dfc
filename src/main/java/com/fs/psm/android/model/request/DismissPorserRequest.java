/*
 * Sends a bare POST to "dismissPorser" with only the base parameters, and checks success with
 * EmptyParser.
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

public class DismissPorserRequest extends BaseRequest {
	public DismissPorserRequest(PsmApplication application, Context context) {
		super(application, context, HttpMethod.POST, false, "dismissPorser");
	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws JSONException {
		return new EmptyParser(this, response);
	}

}
