/*
 * Holds one message and shows it in an alert dialog whose OK button only dismisses it; call
 * showDialog on the UI thread.
 */
package com.fs.psm.android.gcm;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A push message received through the "gcmMessageText" extra.
 */
public class PushNotification {

	private final String message;

	public PushNotification(String message) {
		this.message = message;
	}

	public void showDialog(Activity activity) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
