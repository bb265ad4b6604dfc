/*
 * Dialog-dismiss callback for finishWithMessage; it sets RESULT_OK on the activity before
 * finishing it, so the caller receives a success result.
 */
package com.fs.psm.android.api;

import android.app.Activity;

class FinishActivityRunnable implements Runnable {
	final BaseResponseHandler handler;
	private final Activity activity;

	FinishActivityRunnable(BaseResponseHandler handler, Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
