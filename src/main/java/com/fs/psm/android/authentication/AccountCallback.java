/*
 * Stores the signed-in account on the device once an account-manager operation completes. It adds
 * the account with its password, attaches the auth token and five session values as user data,
 * hands the result intent's extras back as the authenticator result and closes the activity with
 * RESULT_OK. Every value is captured by the constructor, so run reads only its own fields and the
 * activity's accountManager.
 */
package com.fs.psm.android.authentication;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Intent;

class AccountCallback implements AccountManagerCallback {

    final private AuthenticatorActivity activity;
	private final Account account;
	private final String password;
	private final String authTokenType;
	private final String authToken;
	private final String idpSession;
	private final String psmidUs;
	private final String idpNet;
	private final String idpSessionPer;
	private final String simpleSamlAuthToken;
	private final Intent resultIntent;

	AccountCallback(AuthenticatorActivity activity,
            Account account, String accountPassword, String authTokenType, String authToken, String idpSession, String psmidUs, String idpNet, String idpSessionPer, String simpleSamlAuthToken, Intent resultIntent) {
        this.activity = activity;
		this.account = account;
		this.password = accountPassword;
		this.authTokenType = authTokenType;
		this.authToken = authToken;
		this.idpSession = idpSession;
		this.psmidUs = psmidUs;
		this.idpNet = idpNet;
		this.idpSessionPer = idpSessionPer;
		this.simpleSamlAuthToken = simpleSamlAuthToken;
		this.resultIntent = resultIntent;
	}

	@Override
	public void run(AccountManagerFuture future) {
		activity.accountManager.addAccountExplicitly(this.account, this.password, null);
		activity.accountManager.setAuthToken(this.account, this.authTokenType, this.authToken);
		activity.accountManager.setUserData(this.account, "IdpSes", this.idpSession);
		activity.accountManager.setUserData(this.account, "psmidus", this.psmidUs);
		activity.accountManager.setUserData(this.account, "IdpNet", this.idpNet);
		activity.accountManager.setUserData(this.account, "IdpSesPer", this.idpSessionPer);
		activity.accountManager.setUserData(this.account, "PSMSimpleSAMLAuthToken", this.simpleSamlAuthToken);
		activity.setAccountAuthenticatorResult(this.resultIntent.getExtras());
		activity.setResult(Activity.RESULT_OK, this.resultIntent);
		activity.finish();
	}
}
