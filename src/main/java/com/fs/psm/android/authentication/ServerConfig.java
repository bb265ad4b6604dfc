/*
 * Holds server and session settings in static fields. The static initializer resets defaults, sets
 * the server URL from a system property and creates the token requester. URL getters call
 * resolveServer: when no URL is set and candidates exist, it runs ServerConnectionChecker on a
 * thread for up to ten seconds, then sets the environment name. refresh clears the URL so the next
 * resolution probes the list again.
 */
package com.fs.psm.android.authentication;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Server environment settings shared across the app.
 */
public class ServerConfig {

	/**
	 * Volatile because ServerConnectionChecker writes it from its own thread while getters read
	 * it.
	 */
	protected static volatile String serverUrl;
	protected static List serverUrls;
	public static final AuthTokenRequester authenticator;
	protected static String serviceVersion;
	protected static String secondaryServiceVersion;
	protected static String sessionToken;
	protected static String clientId;
	protected static String appKey;
	protected static String environmentName;
	public static final String tag = null;
	
	static {		
		// This must run before setServerUrl, since it clears serverUrl.
		initDefaults();

		// The system property psm.server points the app at another server (the stand-in on this machine).
		setServerUrl(System.getProperty("psm.server", "https://server.example"));
		
		authenticator = new MidServerAuthenticator();

	}
	
	
	protected static String getAccountType() {
		return "AccountGeneral";
	}

	public static void refresh(Context context) {
		
		if (serverUrls != null && !serverUrls.isEmpty()) {
			serverUrl = null;
			resolveServer(context);
		}
	}

	public static void setSessionToken(String sessionToken) {
		ServerConfig.sessionToken = sessionToken;
	}
	
	public static String getServerUrl() {

		// Blocks the caller for up to ten seconds when the URL is unset and candidates exist.
		resolveServer(null);

		return serverUrl;
	}

	private static void resolveServer(Context context) {
		if (serverUrl == null) {
			if (serverUrls != null && !serverUrls.isEmpty()) {
				Thread serverChecker = new Thread(new ServerConnectionChecker());
				serverChecker.start();
				try {
					// If the checker still runs after the wait, resolution continues with the last
					// URL it wrote. The checker writes each candidate before trying it.
					serverChecker.join(10000);
				} catch (InterruptedException e) {
					Log.e(getAccountType(), "Timeout", e);
				}
				// The toast only shows when a context is given, as from refresh; getServerUrl
				// passes null.
				if (context != null) Toast.makeText(context, "Conectado a "+getHost(),Toast.LENGTH_LONG).show();
			}
			// Any URL other than the default, null included, counts as pre-production. Production
			// also clears the session token.
			if ("https://server.example".equals(serverUrl)) {
				environmentName = "PRODUCCIÓN";
				sessionToken = null;
			} else {
				environmentName = "PREPRODUCCIÓN";
			}
		}
	}

	
	
	protected static void setServerUrl(String serverUrl) {
		// Setting a URL directly always marks production and skips resolveServer.
		environmentName = "PRODUCCIÓN";
		ServerConfig.serverUrl = serverUrl;
	}
	
	public static boolean isSecure() {
		return (serverUrl !=null)?(serverUrl.startsWith("https://")):false;
	}
	
	public static String getHost() {
		if (serverUrl != null) {
			try {
				URL url = new URL(serverUrl);
				return url.getHost();

			} catch (MalformedURLException e) {

			}
		}
		// Returns null when no URL is set or it does not parse.
		return null;
	}

	public static String getPsmWsUrl() {
		return getServerUrl() + "/psmws";
	}

	public static String getRUrl() {
		return getServerUrl() + "/r";
	}

	public static String getHandshakeUrl() {
		return getPsmWsUrl() + "/handshake";
	}

	/**
	 * With the default version this gives
	 * {"serviceVersion":"psmws_003","requestSource":"android"}.
	 */
	public static String getServiceVersionJson() {
		return "{\"serviceVersion\":\"" + serviceVersion
				+ "\",\"requestSource\":\"android\"}";
	}
	
	public static String getServiceVersion() {
		return serviceVersion;
	}
	public static String getSecondaryServiceVersion() {
		return secondaryServiceVersion;
	}
	public static String getSessionToken() {
		return sessionToken;
	}
	
	public static String getClientId() {
		return clientId;
	}

	/**
	 * Resets all settings to their defaults.
	 */
	protected static void initDefaults() {
		
		environmentName = null;
		serverUrls = null;
		serverUrl = null;
		serviceVersion = "psmws_003";
		secondaryServiceVersion = "psmws_004";
		sessionToken = null;
		clientId = null;
		appKey = null;
	}

	public static boolean isPreProduction() {
		return "PREPRODUCCIÓN".equals(environmentName);
	}
	
	public static boolean isDevelopment() {
		return "DESARROLLO".equals(environmentName);
	}
}
