/*
 * Keeps an ExpiryTimer in step with request outcomes. Data, transport errors, JSON errors and
 * other exceptions each renew the five-minute window. A cancellation, which arrives through
 * onStarted, expires it at once, and server errors leave it unchanged.
 */
package com.fs.psm.android.api;

import com.fs.barcode.cache.CacheException;

import java.text.ParseException;

import org.json.JSONException;

public class ThrottledHandler extends BaseResponseHandler {

	protected ExpiryTimer throttle;

	public ThrottledHandler(ExpiryTimer expiry) {
		super();
		this.throttle = expiry;
	}

	@Override
	public void onApiError(CacheException ce) {
		super.onApiError(ce);
		throttle.renew();
	}

	@Override
	public void onException(Exception ex) {
		super.onException(ex);
		throttle.renew();
	}

	@Override
	public void onData(Object data) throws ParseException, JSONException {
		super.onData(data);
		throttle.renew();
	}

	@Override
	public void onJsonError(JSONException jle) {
		super.onJsonError(jle);
		throttle.renew();
	}

	@Override
	public void onStarted() {
		super.onStarted();
		throttle.expire();
	}
}
