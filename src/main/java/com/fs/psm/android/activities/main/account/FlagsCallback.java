/*
 * Response handler that fills ContactPreferencesSection's three notification labels from a
 * UserProfile, writing "Sí" or "No" for push, SMS and email.
 */
package com.fs.psm.android.activities.main.account;

import java.text.ParseException;

import org.json.JSONException;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.UserProfile;

class FlagsCallback extends BaseResponseHandler {

	final ContactPreferencesSection owner;

	FlagsCallback(ContactPreferencesSection owner) {
		this.owner = owner;
	}

	public void bindFlags(UserProfile data) throws ParseException, JSONException {
		// Calls BaseResponseHandler's onData, not this class's override, so there is no loop back
		// into bindFlags.
		super.onData(data);

		owner.panelNotificationText.setText(data.isPushNotifications() ? "Sí" : "No");
		owner.smsText.setText(data.isSmsNotifications() ? "Sí" : "No");
		owner.emailText.setText(data.isEmailNotifications() ? "Sí" : "No");
	}

	@Override
	public void onData(Object data) throws ParseException, JSONException {
		bindFlags((UserProfile) data);
	}
}
