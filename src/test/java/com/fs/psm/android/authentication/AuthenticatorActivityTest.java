/*
 * Tests sign-in when the server refuses the session handshake. The splash screen then starts
 * AuthenticatorActivity, which loads a login form into its web view. The form's script returns
 * credentials through the "Android" bridge, and a right pair creates an account whose token
 * matches a server session. The SystemAccountManager shadow is installed for the class by @Config.
 * It lets getAuthTokenByFeatures reach the app's PsmAccountAuthenticator and start its activity.
 * The shown helper decodes the web view's load data so assertions can match the form's HTML.
 */
package com.fs.psm.android.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.fs.loyalty.android.R;
import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.activities.splash.SplashActivity;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@Config(shadows = AuthenticatorActivityTest.SystemAccountManager.class)
public class AuthenticatorActivityTest extends AppTestCase {

	@Test
	public void refusedSessionSignsInOnTheWebPageAndGoesOnToTheMainScreen() throws Exception {
		// With the handshake refused, the splash has no session and asks the account manager,
		// which starts the login activity.
		server.setRefuseHandshake(true);
		Robolectric.buildActivity(SplashActivity.class).setup();
		Intent login = nextStartedActivity();
		assertEquals(AuthenticatorActivity.class.getName(), login.getComponent().getClassName());
		AuthenticatorActivity activity = show(AuthenticatorActivity.class, login);
		ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.webView));
		// The form arrives through loadData after a request, so the test waits until any load data
		// exists.
		runUntil(() -> page.getLastLoadData() != null);
		ShadowWebView.LoadData form = page.getLastLoadData();
		assertTrue(shown(form).contains("emcIdpusername"));
		// The form's action, a URL with a query, gives way to the app's submit.
		assertTrue(shown(form).contains("<form method=\"post\" onSubmit=\"processLogin()\">"));

		// The page's script hands the typed credentials to the app's bridge on submit.
		WebAppInterface bridge = (WebAppInterface) page.getJavascriptInterface("Android");
		bridge.sendCreds("600000001", "0000", "true");
		// This is an identity comparison: the loop waits for a new LoadData, meaning the page was
		// reloaded with the error.
		runUntil(() -> page.getLastLoadData() != form);
		assertTrue(shown(page.getLastLoadData()).contains("Usuario o contraseña incorrectos"));

		// The pair the test server accepts. Success is synchronous enough that the next intent is
		// already there.
		bridge.sendCreds("600000001", "1234", "true");
		assertEquals(MainDrawerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
		Account account = accounts.getAccountsByType("com.fs.loyalty.android")[0];
		// The stored name is the typed number with 34 in front: "600000001" becomes "34600000001".
		assertEquals("34600000001", account.name);
		String token = accounts.peekAuthToken(account, "Full access");
		// The token is matched with its quotes, so it must be a whole string in the sessions
		// array, not part of a longer one.
		assertTrue(server.state().getJSONArray("sessions").toString().contains("\"" + token + "\""));
		// The same token is also kept in the default shared preferences under "authToken".
		assertEquals(token, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("authToken", null));
		// The session token goes to the account, not to the log.
		for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
			assertFalse(line.msg, line.msg.contains(token));
		}
	}

	@Test
	public void signInAnsweredWithoutRedirectOrMsisdnEndsWithAnError() throws Exception {
		server.setRefuseHandshake(true);
		// The failed reply carries only a message, with no redirect and no number, so sign-in
		// cannot continue and the activity finishes.
		server.failNext("handshake", new JSONObject().put("message", "Servicio no disponible"));
		Robolectric.buildActivity(SplashActivity.class).setup();
		AuthenticatorActivity activity = show(AuthenticatorActivity.class, nextStartedActivity());
		runUntil(activity::isFinishing);
		// Nothing is added to the account store when sign-in fails this way.
		assertEquals(0, AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("com.fs.loyalty.android").length);
	}

	static String shown(ShadowWebView.LoadData data) throws Exception {
		// The load data is URL-encoded, so it is decoded as UTF-8 to let texts such as
		// "contraseña" match.
		return URLDecoder.decode(data.data, "UTF-8");
	}

	/**
	 * Robolectric leaves AccountManager.getAuthTokenByFeatures to the framework, which needs the
	 * system's account service. This does the system's part: with an account of the type it gives
	 * its token; with none, it asks the app's authenticator for its add-account intent and starts it
	 * from the activity, and the account that the authenticator's activity finishes with gives its
	 * token (a failed sign-in, which the tests do not take here, is left unanswered).
	 */
	@Implements(AccountManager.class)
	public static class SystemAccountManager extends ShadowAccountManager {

		@Implementation
		protected AccountManagerFuture<Bundle> getAuthTokenByFeatures(String accountType, String authTokenType, String[] features,
				Activity activity, Bundle addAccountOptions, Bundle getAuthTokenOptions, AccountManagerCallback<Bundle> callback,
				Handler handler) {
			Account[] accounts = getAccountsByType(accountType);
			// An existing account of the type is asked for its token directly, using the first one
			// found.
			if (accounts.length > 0) {
				return getAuthToken(accounts[0], authTokenType, getAuthTokenOptions, activity, callback, handler);
			}
			// The response wraps a binder stub, and only onResult acts on it.
			AccountAuthenticatorResponse response = new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
				@Override
				public void onResult(Bundle result) {
					// The account is rebuilt from the returned name and the requested type.
					// getAuthToken then delivers its token to the caller's callback and handler.
					if (result.getString(AccountManager.KEY_ACCOUNT_NAME) != null) {
						getAuthToken(new Account(result.getString(AccountManager.KEY_ACCOUNT_NAME), accountType), authTokenType,
								getAuthTokenOptions, activity, callback, handler);
					}
				}

				@Override
				public void onRequestContinued() {
				}

				@Override
				public void onError(int code, String message) {
				}
			});
			// The authenticator replies with the add-account intent under KEY_INTENT. It is
			// started from the caller's activity, as the system would.
			Bundle reply = new PsmAccountAuthenticator(activity).addAccount(response, accountType, authTokenType, features, addAccountOptions);
			activity.startActivity((Intent) reply.getParcelable(AccountManager.KEY_INTENT));
			// No future is returned, so the token reaches the caller only through the callback
			// once onResult runs.
			return null;
		}
	}
}
