/*
 * Holds the login session: an auth token, an account name and several identity session values,
 * plus the cookie header built from them. login picks one of three sources: a configured session
 * token, a stored token together with a handshake request, or, when the handshake redirects or
 * fails to parse, the platform account manager via loginFallback. Every state change goes through
 * savePreferences, loadPreferences or clearPreferences, which keep the fields, the default shared
 * preferences and the cookie header in step. getCookiesFor turns the same fields into per-URL
 * cookie strings, and logout wipes cookies, the account and all stored state.
 */
package com.fs.psm.android;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ProgressBar;

import com.fs.barcode.ResultCallback;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.net.request.HandshakeRequest;
import com.fs.psm.android.authentication.ServerConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;

public class SessionManager {
	/**
	 * Set from the account manager result bundle; a non-null errorMessage makes AuthTokenCallback
	 * report a failure instead of success.
	 */
	protected String errorCode;

	protected String errorMessage;

	/**
	 * Derived value: rebuilt by buildCookieHeader whenever the token or session fields change, and
	 * null while there is no auth token.
	 */
	String cookieHeader;
	/**
	 * These fields are written directly by AuthTokenCallback in this package and mirrored into
	 * preferences under matching keys.
	 */
	protected String accountName;
	protected String authToken;
	protected String idpSession;
	protected String nodeSession;
	protected String idpSessionPer;
	protected String idpSessionNet;
	protected String spSamlToken;

	/**
	 * Returns the first account of the fixed account type, or null when the device has none.
	 */
	public static String getAccountName(final Context context) {
		final Account[] accounts = AccountManager.get(context).getAccountsByType(
				"com.fs.loyalty.android");
		if (accounts.length > 0) {
			return accounts[0].name;
		}
		return null;
	}

	/**
	 * Builds one cookie string; for example ("psmid", "t", "h", null, true) gives
	 * "psmid=t;Domain=h; Secure;".
	 */
	protected static String buildCookieString(final String name,
			final String value, final String domain, final Date expires,
			final boolean isSecure) {
		String cookie = name + "=" + value + ";";

		if (domain != null) {
			cookie = cookie + "Domain=" + domain + ";";
		}

		if (expires != null) {
			// The date is written in Date.toString format.
			cookie = cookie + " Expires=" + expires.toString() + ";";
		}

		if (isSecure) {
			cookie = cookie + " Secure;";
		}
		return cookie;
	}

	public static String getLogTag() {
		return "PsmLogin";
	}

	public static String getAppDomain() {
		return "psmandroidapp.mobile";
	}

	// Oculta el valor de un token en los logs
	static String redact(final String value) {
		// A null value stays null, so the logs still show whether a token is present without
		// showing its value.
		return value != null ? "***" : null;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	/**
	 * Removes every WebView cookie, invalidates the token with the account manager, removes the
	 * named account, then nulls the session fields and clears the stored preferences.
	 */
	public void logout(final Activity activity) {
		final CookieStore store = new BasicCookieStore();
		store.clear();
		final CookieManager cookies = CookieManager.getInstance();
		// From Lollipop on, removeAllCookies and flush replace the deprecated removeAllCookie and
		// CookieSyncManager calls.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			cookies.removeAllCookies(null);
			cookies.flush();
		} else {
			cookies.removeAllCookie();
			CookieSyncManager.getInstance().sync();
		}
		final AccountManager accountManager = AccountManager.get(activity);
		if (accountManager != null) {
			accountManager.invalidateAuthToken("com.fs.loyalty.android", this.authToken);
			if (this.accountName != null) {
				accountManager.removeAccount(new Account(this.accountName,
						"com.fs.loyalty.android"), null, null);
			}
		}
		// accountName is not nulled here, but clearPreferences below sets it to null along with
		// the other fields.
		this.authToken = null;
		this.idpSession = null;
		this.nodeSession = null;
		this.idpSessionPer = null;
		this.idpSessionNet = null;
		this.spSamlToken = null;
		this.cookieHeader = null;
		clearPreferences();
	}

	/**
	 * Asks the account manager for a token with the "Full access" feature; the manager may use the
	 * activity to show its own screens. The result is handled by AuthTokenCallback. Without an
	 * activity, the process is ended instead.
	 */
	protected void requestAuthToken(final Activity activity,
			ResultCallback callback) {
		if (activity == null) {
			PsmApplication.killProcess();
			return;
		}
		final AccountManager manager = AccountManager.get(activity);
		manager.getAuthTokenByFeatures("com.fs.loyalty.android", "Full access", null,
				activity, null, null, new AuthTokenCallback(this, manager, callback),
				null);
	}

	public void login(final PsmApplication application,
			final Activity activity, final ProgressBar progressBar,
			final ResultCallback callback) {
		// The special "DEBUG_SESSION" token wipes stored state, sets itself as the auth token and
		// is then cleared from ServerConfig. With no configured token at all, the stored session
		// is loaded instead.
		if ("DEBUG_SESSION".equals(ServerConfig
				.getSessionToken())) {
			clearPreferences();
			this.authToken = "DEBUG_SESSION";
			this.cookieHeader = buildCookieHeader();
			ServerConfig.setSessionToken(null);
		}
		else if (ServerConfig.getSessionToken() == null) {
			this.authToken = null;
			loadPreferences();
		}
		// A configured session token is used directly: no network request is made, and the caller
		// is told at once. Any exception from the caller is only logged.
		if (ServerConfig.getSessionToken() != null) {
			this.authToken = ServerConfig.getSessionToken();
			this.cookieHeader = buildCookieHeader();
			try {
				callback.onResult(null);
			} catch (Exception e) {
				Log.e(getLogTag(), "login", e);
			}
		}
		else {
			// Otherwise a handshake request is sent, and LoginCallback decides between success and
			// the account manager fallback.
			final HandshakeRequest loginRequest = new HandshakeRequest(application,
				activity);
			application.getJsonCache().execute(loginRequest, new ActionHandler(activity),
				new LoginCallback(this, callback, application, activity, progressBar));
		}
	}

	/**
	 * The cookie header is rebuilt together with the token so the two never disagree; this does
	 * not persist anything.
	 */
	public void setAuthToken(final String authToken) {
		this.authToken = authToken;
		this.cookieHeader = buildCookieHeader();
	}

	public String getCookieHeader() {
		return this.cookieHeader;
	}

	public List<String> getCookiesFor(final String url) {
		List<String> cookies = null;
		List<String> result = new ArrayList<String>();
		try {
			final String domain = new URL(url).getHost();
			final boolean secure = "https".equals(new URL(url).getProtocol());
			if (this.authToken != null) {
				result.add(buildCookieString("psmid", this.authToken,
						domain, null, secure));
			}
			if (this.nodeSession != null) {
				result.add(buildCookieString("psmidus",
						this.nodeSession, domain, null, secure));
			}
			if (this.idpSession != null) {
				result.add(buildCookieString("IdpSes",
						this.idpSession, ".movistar.es", null, secure));
			}
			if (this.idpSessionPer != null) {
				result.add(buildCookieString("IdpSesPer",
						this.idpSessionPer, ".movistar.es", null, secure));
			}
			if (this.idpSessionNet != null) {
				result.add(buildCookieString("IdpNet",
						this.idpSessionNet, ".movistar.es", null, secure));
			}
			if (this.spSamlToken != null) {
				result.add(buildCookieString("PSMSimpleSAMLAuthToken",
						this.spSamlToken, ".movistar.es", null, secure));
			}
		} catch (MalformedURLException e) {
		}
		// A malformed URL or an empty session both leave the list empty, and the method then
		// returns null rather than an empty list.
		if (!result.isEmpty()) {
			return result;
		}
		return cookies;
	}

	/**
	 * Logout errors are ignored so that the token request always runs; the caller then hears the
	 * outcome through ForwardingCallback.
	 */
	protected void loginFallback(final PsmApplication application,
			final Activity activity, final ProgressBar progressBar,
			final ResultCallback callback) {
		try {
			logout(activity);
		} catch (Exception e) {
		}
		requestAuthToken(activity, new ForwardingCallback(this, callback));
	}

	protected SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(PsmApplication
				.getAppContext());
	}

	/**
	 * A missing key keeps the field's current value, because that value is passed as the default;
	 * the header is rebuilt from the result.
	 */
	protected void loadPreferences() {
		Log.i(getLogTag(), "Leyendo preferencias...");
		SharedPreferences prefs = getPreferences();
		this.accountName = prefs.getString("accountName", this.accountName);
		this.authToken = prefs.getString("authToken", this.authToken);
		this.idpSession = prefs.getString("idpSession", this.idpSession);
		this.nodeSession = prefs.getString("nodeSession", this.nodeSession);
		this.idpSessionPer = prefs.getString("idpSessionPer", this.idpSessionPer);
		this.idpSessionNet = prefs.getString("idpSessionNet", this.idpSessionNet);
		this.spSamlToken = prefs.getString("spSamlToken", this.spSamlToken);
		Log.v(getLogTag(), "accountName = " + this.accountName);
		Log.v(getLogTag(), "authToken = " + redact(this.authToken));
		Log.v(getLogTag(), "idpSession = " + redact(this.idpSession));
		Log.v(getLogTag(), "nodeSession = " + redact(this.nodeSession));
		Log.v(getLogTag(), "idpSessionPer = " + redact(this.idpSessionPer));
		Log.v(getLogTag(), "idpSessionNet = " + redact(this.idpSessionNet));
		Log.v(getLogTag(), "spSamlToken = " + redact(this.spSamlToken));
		this.cookieHeader = buildCookieHeader();
	}

	protected void savePreferences() {
		Log.i(getLogTag(), "Escribiendo preferencias...");
		SharedPreferences prefs = getPreferences();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("accountName", this.accountName);
		editor.putString("authToken", this.authToken);
		editor.putString("idpSession", this.idpSession);
		editor.putString("nodeSession", this.nodeSession);
		editor.putString("idpSessionPer", this.idpSessionPer);
		editor.putString("idpSessionNet", this.idpSessionNet);
		editor.putString("spSamlToken", this.spSamlToken);
		// commit writes synchronously and returns false on failure; failures are only logged.
		if (!editor.commit()) {
			Log.w(getLogTag(), "Error escribiendo preferencias");
		}
		// Reloading makes the fields match what was stored and rebuilds the cookie header.
		loadPreferences();
	}

	protected void clearPreferences() {
		Log.i(getLogTag(), "Limpiando preferencias...");
		SharedPreferences prefs = getPreferences();
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove("accountName");
		editor.remove("authToken");
		editor.remove("idpSession");
		editor.remove("nodeSession");
		editor.remove("idpSessionPer");
		editor.remove("idpSessionNet");
		editor.remove("spSamlToken");
		if (!editor.commit()) {
			Log.w(getLogTag(), "Error limpiando preferencias");
		}
		// The fields are nulled before the reload, so the reload falls back to null for every
		// removed key and the header also ends up null.
		this.accountName = null;
		this.authToken = null;
		this.idpSession = null;
		this.nodeSession = null;
		this.idpSessionPer = null;
		this.idpSessionNet = null;
		this.spSamlToken = null;
		this.cookieHeader = null;
		loadPreferences();
	}

	/**
	 * Produces null without an auth token, whatever the other fields hold; for example authToken
	 * "a" and idpSession "b" alone give "psmid=a;IdpSes=b".
	 */
	protected String buildCookieHeader() {
		String result = null;
		if (this.authToken != null) {
			result = "psmid=" + this.authToken;
			if (this.idpSession != null) {
				result = result + ";IdpSes=" + this.idpSession;
			}
			if (this.nodeSession != null) {
				result = result + ";psmidus=" + this.nodeSession;
			}
			if (this.idpSessionPer != null) {
				result = result + ";IdpSesPer=" + this.idpSessionPer;
			}
			if (this.idpSessionNet != null) {
				result = result + ";IdpNet=" + this.idpSessionNet;
			}
			if (this.spSamlToken != null) {
				result = result + ";PSMSimpleSAMLAuthToken="
						+ this.spSamlToken;
			}
		}
		return result;
	}
}
