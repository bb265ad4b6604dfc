package com.fs.psm.android.notification;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelper {

	/**
	 * Removes every notification this app has posted.
	 */
	public static void clearNotifications(Context context) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
	}
}
