/*
 * Removes one notification on the server by POSTing its id to "dropNotification". Only success or
 * failure is read back. The local Notification2 object is not changed here.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.cache.HttpMethod;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.EmptyParser;
import com.fs.psm.android.offers.Notification2;

import org.json.JSONException;
import org.json.JSONObject;

public class DropNotificationRequest extends BaseRequest {
	protected Notification2 notification;

	public DropNotificationRequest(PsmApplication application, Context context, Notification2 notification) {
		super(application, context, HttpMethod.POST, false, "dropNotification");
		this.notification = notification;
	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws JSONException {
		return new EmptyParser(this, response);
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);

		// The id is read when the body is built, so the notification must still be non-null at
		// send time.
		json.put("notification", notification.getId());
	}

}
