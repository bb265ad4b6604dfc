/*
 * Sends the device's smartphone token to the handshake endpoint as a POST and returns an
 * EmptyParser for the reply.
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

public class HandshakeRequest extends BaseRequest {
	String smartphoneToken;
	
	public HandshakeRequest(final PsmApplication application, final Context context, final String smartphoneToken) {
		super(application, context, HttpMethod.POST, false, "handshake");
		this.smartphoneToken = smartphoneToken;		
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
		// In org.json, putting a null value removes the key instead of writing JSON null. A null
		// token therefore gives a request body with no smartphoneToken field.
		json.put("smartphoneToken", smartphoneToken);
	}
}
