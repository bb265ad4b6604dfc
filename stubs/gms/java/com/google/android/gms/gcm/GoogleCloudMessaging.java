/*
 * Every instance shares one static set of registered package names, so register, unregister and
 * deliver agree, though getInstance builds a new object each call where the real class returns one
 * shared instance.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Cloud Messaging, which is not served here: only the members GcmRegistrar
 * calls, and deliver(). register hands back a token computed locally from the app's package and
 * the device's android id; nothing goes over the network.
 * deliver(context, data) plays the service's part when a message for the app arrives: as the
 * service does, it broadcasts com.google.android.c2dm.intent.RECEIVE to the app's package with the
 * message's data as extras, which the app's receiver (GcmBroadcastReceiver) gets. Only an app that
 * registered, and has not unregistered since, is delivered to.
 */
public class GoogleCloudMessaging {

	private static final Set<String> registered = Collections.synchronizedSet(new HashSet<String>());

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	/**
	 * senderIds are ignored, where the real call registers with them.
	 */
	public String register(String... senderIds) throws IOException {
		registered.add(context.getPackageName());
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return context.getPackageName() + ":" + androidId;
	}

	public void unregister() throws IOException {
		registered.remove(context.getPackageName());
	}

	/** Delivers a message with this data to the app of the context; false if it is not registered. */
	public static boolean deliver(Context context, Bundle data) {
		if (!registered.contains(context.getPackageName())) {
			return false;
		}
		context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName()).putExtras(data));
		return true;
	}
}
