package com.google.android.gms.gcm;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;

/**
 * Stand-in for Google Cloud Messaging, which is not served here: only the members GcmRegistrar
 * calls. register hands back a token computed locally from the app's package and the device's
 * android id; nothing goes over the network.
 */
public class GoogleCloudMessaging {

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	public String register(String... senderIds) throws IOException {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return context.getPackageName() + ":" + androidId;
	}

	public void unregister() throws IOException {
	}
}
