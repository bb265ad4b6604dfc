/*
 * Sends a GET to "handshake" with only the common parameters. Its reply is parsed by EmptyParser,
 * so no data object is produced.
 */
package com.fs.psm.android.net.request;

import android.content.Context;

import com.fs.barcode.cache.HttpMethod;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.EmptyParser;

import org.json.JSONException;
import org.json.JSONObject;

public class HandshakeRequest extends BaseRequest {

	public HandshakeRequest(PsmApplication application, Context context) {
		super(application, context, HttpMethod.GET, true, "handshake");
	}
	
	@Override
	protected CachedResponse parseResponse(JSONObject json) throws JSONException {
		return new EmptyParser(this, json);
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		// Adds nothing beyond the base class parameters.
		super.addParams(json);
	}

}
