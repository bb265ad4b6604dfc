/*
 * Fetches the user resource and parses the reply with SettingsParser, which also updates the
 * application-wide profile. The endpoint switches to the literal "user" once the request is
 * authenticated.
 */
package com.fs.psm.android.net.request;

import android.content.Context;

import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.SettingsParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRequest extends BaseRequest {

	public UserRequest(PsmApplication application, Context context) {
		super(application, context, true, "user");
	}

	@Override
	protected CachedResponse parseResponse(JSONObject json) throws JSONException {
		return parseUser(json);
	}

	@Override
	public String getQueryString() {
		// No query string is built for this request.
		return null;
	}

	protected SettingsParser parseUser(JSONObject json) throws JSONException {
		return new SettingsParser(this, json);
	}

	@Override
	public String getEndpoint() {
		// Authenticated requests always use "user". Otherwise the endpoint comes from BaseRequest.
		return isAuthenticated() ? "user" : super.getEndpoint();
	}

}
