package com.fs.psm.android.authentication;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * Account authenticator for PSM accounts, used by AccountManager.
 */
public class PsmAccountAuthenticator extends AbstractAccountAuthenticator {
	private final Context context;

	private String logTag = getClass().getSimpleName();

	public PsmAccountAuthenticator(Context context) {
		super(context);
		this.context = context;
	}

	/** Creates and returns a bundle containing the intent to add the PSM account */
	@Override
	public Bundle addAccount(
			AccountAuthenticatorResponse response,
			String accountType, String authTokenType, String[] requiredFeatures,
			Bundle options) {
		Log.d(logTag, ">>>>>>>>>>>>>>>>>>>>>> addAccount >>>");
		// If building the intent throws, this empty bundle is returned without KEY_INTENT.
		Bundle reply = new Bundle();
		try {
			// Sets the intent to be called to add the new PSM account
			// (AuthenticatorActivity class)
			Intent intent = new Intent(context, AuthenticatorActivity.class);
			// The re-prompt in getAuthToken sets the same keys except IS_ADDING_ACCOUNT, so the
			// activity can tell the two paths apart.
			intent.putExtra("ACCOUNT_TYPE", accountType);
			intent.putExtra("AUTH_TYPE", authTokenType);
			intent.putExtra("IS_ADDING_ACCOUNT", true);
			// Passing the response lets the activity report the result back to AccountManager.
			intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE,
					response);
			reply.putParcelable(AccountManager.KEY_INTENT, intent);
		} catch (Exception e) {
			Log.e(logTag, "addAccount", e);
		}
		return reply;
	}

	/** Not supported; returns null */
	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response,
			Account account, Bundle options) {
		return null;
	}

	/** Not supported; returns null */
	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response,
			String accountType) {
		return null;
	}

	/** Not supported; returns null */
	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response,
			Account account, String authTokenType, Bundle options) {
		return null;
	}

	/**
	 * This call is used to query whether the Authenticator supports
	 * specific features. We expect either true or false to be returned.
	 */
	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response,
			Account account, String[] features) {
		// Always return false, meaning the account does not have this feature
		final Bundle result = new Bundle();
		// Every query gets false, including one with an empty features array.
		result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);

		return result;
	}

	/**
	 * Called when the authenticator needs to retrieve the authToken.
	 * Returns the stored token for a valid token type; when none is stored,
	 * returns an intent that takes the user to the authentication page again.
	 */
	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response,
			Account account, String authTokenType, Bundle loginOptions) {
		Log.d(logTag, "> getAuthToken");
		
		// Token types are matched exactly and case-sensitively. Any other string gets the error
		// bundle below.
		if (authTokenType.equals("Read only")
				|| (authTokenType.equals("Full access"))) {

			final AccountManager am = AccountManager.get(context);
			// peekAuthToken only reads the cached token and does not call back into this
			// authenticator.
			final String authToken = am.peekAuthToken(account, authTokenType);
            Log.d(logTag, "> peekAuthToken returned - " + (TextUtils.isEmpty(authToken) ? "no token" : "a token"));

            // An empty token is treated like null: both lead to the credentials prompt.
            if (!TextUtils.isEmpty(authToken)) {
                // Build a new Bundle with authentication wrapped including
                // proper token for the PsmAccount
                final Bundle result = new Bundle();
                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
                return result;
            } else {
            	Log.d(logTag, ">>>>>>>>>>>>>>>>>>>>>>>>>>> re-prompt for credentials");

            	final Intent intent = new Intent(context, AuthenticatorActivity.class);
            	intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            	intent.putExtra("ACCOUNT_TYPE", account.type);
            	intent.putExtra("AUTH_TYPE", authTokenType);
            	final Bundle bundle = new Bundle();
            	bundle.putParcelable(AccountManager.KEY_INTENT, intent);
            	return bundle;    			
            }
        } else {
        	final Bundle result = new Bundle();
        	result.putString(AccountManager.KEY_ERROR_MESSAGE, "invalid authTokenType");
        	return result;
        }
    }
	
	/** Returns a readable label for the token type */
	@Override
	public String getAuthTokenLabel(String authTokenType) {
		 // Unknown types still get a label. For example, "Custom" gives "Custom (Label)" and null
		 // gives "null (Label)". Calling equals on the literal never throws on null.
		 return "Full access".equals(authTokenType) ?
                 "Full access to an PSM account" :
                 "Read only".equals(authTokenType) ? "Read only access to an PSM account" :
                 authTokenType + " (Label)";
	}


}
