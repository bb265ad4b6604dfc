/*
 * Base for requests whose response text is parsed into one JSONObject and handed to the subclass's
 * parseResponse. The header, user agent and body hooks return null or do nothing, so such a
 * request has no body unless a subclass overrides getRawData.
 */
package com.fs.barcode.core.cache.http;

import android.content.Context;

import com.fs.barcode.cache.BaseRequest;
import com.fs.barcode.cache.HttpMethod;

import java.net.HttpURLConnection;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request whose answer is one JSON object. Not a UrlProvider: only the HttpTask fetches it.
 */
public abstract class CachedRequest extends BaseRequest {

	public CachedRequest(Context context, HttpMethod method) {
		super(context, method);
	}

	protected abstract CachedResponse parseResponse(JSONObject json)
			throws ParseException, JSONException;

	@Override
	protected CachedResponse parseString(String responseText)
			throws ParseException, JSONException {
		return parseResponse(new JSONObject(responseText));
	}

	@Override
	public String getSessionKey() {
		return null;
	}

	@Override
	public String getUserAgent() {
		return null;
	}

	@Override
	public void appendProperties(HttpURLConnection connection) {
	}

	@Override
	public byte[] getRawData() {
		return null;
	}

	@Override
	public boolean hasBody() {
		return getRawData() != null;
	}

	public String getDescription() {
		return null;
	}

	/**
	 * The part of the URL after "?", or null.
	 */
	public String getQueryString() {
		String url = getUrl();
		// Example: a URL ending in list?page=2&size=10 gives page=2&size=10; a URL without "?" or
		// a null URL gives null.
		int q = url == null ? -1 : url.indexOf('?');
		return q < 0 ? null : url.substring(q + 1);
	}

	public String getLogTag() {
		return getTypeName();
	}
}
