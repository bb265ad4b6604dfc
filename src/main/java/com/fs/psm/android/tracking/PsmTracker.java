/*
 * Two static hooks, init and trackOpen, that only write a verbose log line tagged PsmTracker.
 */
package com.fs.psm.android.tracking;

import android.content.Context;
import android.util.Log;

/**
 * Analytics stand-in: no tracking service is wired in, so calls are only logged.
 */
public class PsmTracker {

	public static void init(Context context) {
		Log.v("PsmTracker", "init");
	}

	public static void trackOpen() {
		Log.v("PsmTracker", "trackOpen");
	}
}
