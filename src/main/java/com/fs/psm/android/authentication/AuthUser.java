/*
 * Immutable holder of seven login strings, made Serializable so it can travel in a Bundle. Every
 * field is set once in the constructor and read through getters, two of which go by
 * account-manager names.
 */
package com.fs.psm.android.authentication;

import java.io.Serializable;

/**
 * Credentials of a finished web login, passed in a Bundle from LoginResponseHandler to
 * ActivityHandler. The account name is the msisdn and the auth token is psmid.
 */
public class AuthUser implements Serializable {

	/**
	 * Fixed, so the stream's class check does not rest on an id computed from the class's shape.
	 */
	private static final long serialVersionUID = 1L;

	private final String msisdn;
	private final String psmId;
	private final String psmIdUs;
	private final String idpSession;
	private final String idpNet;
	private final String idpSessionPersistent;
	private final String samlAuthToken;

	/**
	 * No argument is checked; any of them may be null, and toString then prints null for it.
	 */
	public AuthUser(String msisdn, String psmId, String psmIdUs, String idpSession, String idpNet,
			String idpSessionPersistent, String samlAuthToken) {
		this.msisdn = msisdn;
		this.psmId = psmId;
		this.psmIdUs = psmIdUs;
		this.idpSession = idpSession;
		this.idpNet = idpNet;
		this.idpSessionPersistent = idpSessionPersistent;
		this.samlAuthToken = samlAuthToken;
	}

	public String getAccountName() {
		return msisdn;
	}

	public String getAuthToken() {
		return psmId;
	}

	public String getPsmidUs() {
		return psmIdUs;
	}

	public String getIdpSession() {
		return idpSession;
	}

	public String getIdpNet() {
		return idpNet;
	}

	public String getIdpSessionPersistent() {
		return idpSessionPersistent;
	}

	public String getSimpleSamlAuthToken() {
		return samlAuthToken;
	}

	/**
	 * Logged after login: tokens show only whether they are set, like SessionManager's logs.
	 */
	@Override
	public String toString() {
		// Example: msisdn 123 with only psmId set prints AuthUser[msisdn=123, psmid=***,
		// psmidus=null, ...]; the msisdn itself is printed in full.
		return "AuthUser[msisdn=" + msisdn + ", psmid=" + (psmId != null ? "***" : null)
				+ ", psmidus=" + (psmIdUs != null ? "***" : null)
				+ ", IdpSes=" + (idpSession != null ? "***" : null)
				+ ", IdpNet=" + (idpNet != null ? "***" : null)
				+ ", IdpSesPer=" + (idpSessionPersistent != null ? "***" : null)
				+ ", PSMSimpleSAMLAuthToken=" + (samlAuthToken != null ? "***" : null) + "]";
	}
}
