/*
 * Contract returning a token string for an access request and client credentials, given the
 * authenticator activity; may throw any Exception.
 */
package com.fs.psm.android.authentication;

public interface AuthTokenRequester {
	String requestAuthToken(final String accessRequest, final String clientId, final String clientToken, final AuthenticatorActivity activity) throws Exception;
}
