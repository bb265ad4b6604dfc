/*
 * Registers and unregisters with Google Cloud Messaging, each call on a new thread of its own.
 * register reports the token or the exception through the callback, by way of a Handler on the
 * main looper; unregister only logs a failure.
 */
package com.fs.psm.android.gcm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fs.barcode.ResultCallback;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Registers the device for push messages. The push service blocks, so it is called on a worker
 * thread and the outcome reaches the callback on the main thread.
 */
public class GcmRegistrar {

	/**
	 * The project's sender id is not part of the code base.
	 */
	static final String SENDER_ID = "";

	public void register(final Context context, final ResultCallback callback) {
		// Bound to the main looper rather than the caller's, so register may be called from any
		// thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String token = GoogleCloudMessaging.getInstance(context).register(SENDER_ID);
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onResult(token);
						}
					});
				} catch (final Exception e) {
					// Any exception is caught, logged and passed on to onError.
					Log.e("GcmRegistrar", "register", e);
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onError(e);
						}
					});
				}
			}
		}).start();
	}

	public void unregister(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					GoogleCloudMessaging.getInstance(context).unregister();
				} catch (Exception e) {
					Log.e("GcmRegistrar", "unregister", e);
				}
			}
		}).start();
	}
}
