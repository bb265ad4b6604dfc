/*
 * Receives the JSON response of a login, with separate entries for success and failure.
 */
package com.fs.psm.android.authentication;

import org.json.JSONObject;

public interface LoginCallback {
	
	void onLoginSuccess(JSONObject json);
	void onLoginFailure(JSONObject json);
}
