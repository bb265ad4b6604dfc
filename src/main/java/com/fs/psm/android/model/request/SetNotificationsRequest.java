/*
 * Saves the user's notification channel settings by POSTing three booleans, for push, email and
 * SMS, to "setMyNotifications". The response is parsed with SettingsParser.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.cache.HttpMethod;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.SettingsParser;
import com.fs.psm.android.offers.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNotificationsRequest extends BaseRequest {

	protected UserProfile settings;

	public SetNotificationsRequest(PsmApplication application, Context context, UserProfile settings) {
		super(application, context, HttpMethod.POST, false, "setMyNotifications");
		this.settings = settings;
	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws JSONException {
		return createResponse(response);
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);
		// Each channel is sent on every call, including ones the user left unchanged, so the
		// server receives the full state.
		json.put("notificaciones_apppush", settings.isPushNotifications());
		json.put("notificaciones_email", settings.isEmailNotifications());
		json.put("notificaciones_sms", settings.isSmsNotifications());
	}

	protected SettingsParser createResponse(JSONObject response) throws JSONException {
		return new SettingsParser(this, response);
	}

}
