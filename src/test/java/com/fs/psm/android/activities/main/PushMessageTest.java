/*
 * Follows a push message from registration to the screen. After start-up the app's push token must
 * reach the server profile through the handshake, and a delivered message must post a notification
 * with its text. The notification's intent must then open the main screen, which shows the same
 * text in a dialog. The steps depend on order, since delivery is only checked after the
 * registration reached the server.
 */
package com.fs.psm.android.activities.main;

import static com.fs.psm.android.ScreenViews.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.fs.psm.android.AppTestCase;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class PushMessageTest extends AppTestCase {

	@Test
	public void pushMessageIsNotifiedAndOpensTheMainScreenWithIt() throws Exception {
		startApp();
		Context app = RuntimeEnvironment.getApplication();
		// The push registration's token reached the server through the handshake.
		String token = GoogleCloudMessaging.getInstance(app).register();
		runUntil(() -> token.equals(server.state().optJSONObject("profile").optString("smartphoneToken")));

		Bundle message = new Bundle();
		message.putString("message", "Nueva ventaja: 2x1 en CineMax");
		assertTrue(GoogleCloudMessaging.deliver(app, message));
		// Idles the main looper so the notification posted from the delivery is there to read.
		shadowOf(Looper.getMainLooper()).idle();
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("Nueva ventaja: 2x1 en CineMax", shadowOf(notification).getContentText());

		// Sending the content intent only records the started activity, so show creates it with
		// that intent.
		notification.contentIntent.send();
		Intent intent = nextStartedActivity();
		assertEquals(MainDrawerActivity.class.getName(), intent.getComponent().getClassName());
		show(MainDrawerActivity.class, intent);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Nueva ventaja: 2x1 en CineMax", message(dialog));
	}
}
