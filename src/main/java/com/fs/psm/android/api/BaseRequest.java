/*
 * Base for the app's HTTP requests. The authenticated flag picks the server base URL and the
 * service version, and it also decides how parameters travel. Authenticated requests send JSON
 * headers and, for POST and PUT, the params object as a UTF-8 body. Unauthenticated ones put the
 * whole request body, common fields plus params, into a JSON query parameter. Subclasses fill
 * params by overriding addParams and may add top-level fields through addCommonFields;
 * buildRequestBody and buildParams build new objects on each call.
 */
package com.fs.psm.android.api;

import android.content.Context;
import android.util.Log;

import com.fs.barcode.cache.HttpMethod;
import com.fs.barcode.core.cache.http.CachedRequest;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.authentication.ServerConfig;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest extends CachedRequest {

	protected PsmApplication application;
	protected final boolean authenticated;
	protected String endpoint;

	public BaseRequest(PsmApplication application, Context context,
			HttpMethod method, boolean authenticated, String endpoint) {
		super(context, method);
		this.application = application;
		this.authenticated = authenticated;
		this.endpoint = endpoint;
	}

	public BaseRequest(PsmApplication application, Context context,
			boolean authenticated, String endpoint) {
		this(application, context, HttpMethod.GET, authenticated, endpoint);
	}

	@Override
	public void appendProperties(HttpURLConnection out) {
		if (isAuthenticated()) {
			out.setRequestProperty("Content-Type", "application/json");
			// Authenticated requests report the secondary service version, as getVersion picks it
			// by the same flag.
			out.setRequestProperty("X-PSM-VERSION", getVersion());
			out.setRequestProperty("X-PSM-SOURCE", "Android");
			try {
				// Builds the full body only to copy its debug and test fields into headers; a
				// failure is logged and the request goes on without them.
				JSONObject body = buildRequestBody();
				String headerField = "X-PSM-DEBUG";
				String test = body.optString("debug");
				if (test != null) {
					out.setRequestProperty(headerField, test);
				}
				headerField = "X-PSM-TEST";
				test = body.optString("test");
				if (test != null) {
					out.setRequestProperty(headerField, test);
				}
			} catch (Exception ee) {
				Log.e(getLogTag(), "appendProperties", ee);
			}
		}
	}

	@Override
	public byte[] getRawData() {
		byte[] buf = null;
		if (isAuthenticated()) {
			try {
				HttpMethod http = getMethod();
				switch (http) {
				case POST:
				case PUT:
					// Only the params object is sent as body, not the common fields; other methods
					// send no body, and unauthenticated requests always return null.
					buf = buildParams().toString().getBytes("UTF-8");
					break;
				default:
					break;
				}
			} catch (Exception ee) {
				Log.e(getLogTag(), "getRawData", ee);
			}
		}
		return buf;
	}

	/**
	 * Construye el request con todos los parametros necesarios extra al
	 * parent; este metodo a\u00f1ade requestSource, serviceVersion y params
	 */
	protected void addCommonFields(JSONObject json) throws JSONException {
		json.put("requestSource", "android");
		if (getVersion() != null) {
			json.put("serviceVersion", getVersion());
		}
		// params is nested under its own key, giving a shape like
		// {"requestSource":"android","serviceVersion":...,"params":{...}}.
		json.put("params", buildParams());
	}

	@Override
	public String getUrl() {
		String url = null;
		try {
			if (isAuthenticated()) {
				// Authenticated endpoints get no query string; their data travels in headers and
				// the body.
				url = ServerConfig.getRUrl() + "/" + getEndpoint();
			} else {
				url = ServerConfig.getPsmWsUrl() + "/" + getEndpoint();
				JSONObject json = buildRequestBody();
				if (json != null) {
					// Appends & if the endpoint already has a query; otherwise it appends ?,
					// unless the URL already ends with one.
					if (url.contains("?")) {
						url += "&";
					} else if (!url.endsWith("?")) {
						url += "?";
					}
					List<NameValuePair> jsonPairs = new LinkedList<NameValuePair>();
					String value = json.toString();
					Log.v(getLogTag(), value);
					jsonPairs.add(new BasicNameValuePair("JSON", value));
					// The whole JSON goes in one parameter named JSON. Quotes, commas, colons and
					// braces are then put back unescaped, so {"a":1} appears as JSON={"a":1}. A plus
					// stays %2B, since a raw "+" in a query string reads as a space.
					String urlEncoded = URLEncodedUtils.format(jsonPairs, "utf-8");
					/* Deshace el escape de los caracteres propios del JSON */
					urlEncoded = urlEncoded.replaceAll("%22", "\"");
					urlEncoded = urlEncoded.replaceAll("%2C", ",");
					urlEncoded = urlEncoded.replaceAll("%3A", ":");
					urlEncoded = urlEncoded.replaceAll("%7B", "{");
					urlEncoded = urlEncoded.replaceAll("%7D", "}");
					url = url + urlEncoded;
				}
			}
		} catch (Exception ee) {
			// On failure the URL built so far, or null, is returned after logging.
			Log.wtf(getLogTag(), ee);
		}
		return url;
	}

	@Override
	public String getDescription() {
		// Returning null makes toString, and therefore the log tag, fall back to the endpoint.
		return null;
	}

	/**
	 * Construye el json de parametros ({...}) de la request
	 */
	protected void addParams(JSONObject json) throws JSONException {
	}

	@Override
	public String getUserAgent() {
		return "psmandroidapp.mobile";
	}

	@Override
	public String getSessionKey() {
		// The login manager's cookie header serves as the session key.
		return getApplication().getLoginManager().getCookieHeader();
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	@Override
	public boolean isCacheable() {
		// No request is cached, and getExpiry also returns a time in the past.
		return false;
	}

	@Override
	public Date getExpiry() {
		// 60 * 60 * 1000 = 3,600,000 ms, so the expiry is one hour before now.
		return new Date(System.currentTimeMillis() - 60 * 60 * 1000);
	}

	@Override
	public String getLogTag() {
		return this.toString();
	}

	public PsmApplication getApplication() {
		return application;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public boolean isAuthenticated() {
		return authenticated;
	}

	public String getVersion() {
		return isAuthenticated() ? ServerConfig.getSecondaryServiceVersion()
				: ServerConfig.getServiceVersion();
	}

	/**
	 * Construye el request con todos los parametros necesarios extra al parent
	 */
	public JSONObject buildRequestBody() throws JSONException {
		JSONObject json = new JSONObject();
		addCommonFields(json);
		return json;
	}

	public JSONObject buildParams() throws JSONException {
		JSONObject json = new JSONObject();
		addParams(json);
		return json;
	}

	@Override
	public String toString() {
		String description = getDescription();
		// With no description this yields the endpoint, which getLogTag then uses as the log tag.
		return description == null ? getEndpoint() : description;
	}

}
