/*
 * Posts and clears this app's status-bar notifications. showNotification creates the "push"
 * channel where needed, wraps the intent in a PendingIntent and posts under the fixed id 1;
 * clearNotifications cancels them all.
 */
package com.fs.psm.android.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.fs.loyalty.android.R;

public class NotificationHelper {

	/**
	 * Posts the text as the app's notification, replacing the one shown before. Tapping it opens
	 * the intent's screen.
	 */
	public static void showNotification(Context context, String text, Intent intent) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Android 8 shows no notification without a channel; creating it again changes nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("push", "Mensajes",
					NotificationManager.IMPORTANCE_DEFAULT));
		}
		// Request code 0 is the same on every call, and FLAG_UPDATE_CURRENT puts the new intent's
		// extras into the existing PendingIntent, so a tap opens the latest message's screen.
		PendingIntent open = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// The channel id here must equal the one created above; auto-cancel removes the
		// notification once it is tapped.
		manager.notify(1, new NotificationCompat.Builder(context, "push")
				.setSmallIcon(R.drawable.ic_ab_notificacion)
				.setContentTitle(context.getString(R.string.app_name)).setContentText(text)
				.setContentIntent(open).setAutoCancel(true).build());
	}

	/**
	 * Removes every notification this app has posted.
	 */
	public static void clearNotifications(Context context) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
	}
}
