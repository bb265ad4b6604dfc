/*
 * Starts the web login for an account request. requestAuthToken stores the calling activity in a
 * static field. startAuthentication builds the handshake URL with the service-version JSON as a
 * url-encoded JSON query parameter and launches an AuthWebService with a LoginResponseHandler
 * callback. The token is not returned directly: requestAuthToken always returns null, and the
 * outcome arrives later through the callback.
 */
package com.fs.psm.android.authentication;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class MidServerAuthenticator implements AuthTokenRequester {
	// Get the current instance of the calling activity
	protected static AuthenticatorActivity activity = null;

	private static String serverUrl = null;

	public static void startAuthentication() {

		StringBuilder sb = new StringBuilder();
		sb.append(ServerConfig.getHandshakeUrl()).append("?");
		final List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("JSON",ServerConfig.getServiceVersionJson()));

		sb.append(URLEncodedUtils.format(params, "utf-8"));
		execute(sb.toString(), new LoginResponseHandler());
	}

	public static void execute(String servlet, LoginCallback ownCallback) {
		// AuthWebService.authenticate reads only params[0], which becomes the first request URL of
		// the chain.
		String[] params = new String[2];
		params[0] = servlet;
		params[1] = serverUrl;

		// Use the current instance of the Login
		AuthWebService webService = new AuthWebService(ownCallback, activity);
		// Execute the authentication process
		webService.execute(params);
	}

	@Override
	public String requestAuthToken(String username, final String password, final String idpSession, final AuthenticatorActivity activity) throws Exception {
		Log.d("MIDServerAuthenticate", "userSignIn");
		// The field is static and shared by every instance, so the latest caller replaces any
		// earlier activity.
		MidServerAuthenticator.activity = activity;
		startAuthentication();
		return null;
	}

}
