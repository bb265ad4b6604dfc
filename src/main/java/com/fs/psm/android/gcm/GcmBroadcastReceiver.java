/*
 * Turns each push broadcast into one call to NotificationHelper.showNotification, with an intent
 * from MainDrawerActivity.createIntent carrying the same text. The helper posts under one fixed
 * id, so a newer message replaces the earlier notification.
 */
package com.fs.psm.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.notification.NotificationHelper;

/**
 * Receives the push messages that the push service broadcasts to the app and posts each one as a
 * notification, which opens the main screen showing the message. The text comes in the message's
 * "message" field; a message without it is dropped.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getStringExtra("message");
		if (message != null) {
			NotificationHelper.showNotification(context, message,
					MainDrawerActivity.createIntent(context, message));
		}
	}
}
