/*
 * Delayed task posted by ActionHandler.exitApp that calls PsmApplication.killProcess.
 */
package com.fs.psm.android.api;

import com.fs.psm.android.PsmApplication;

class RestartRunnable implements Runnable {
	final ActionHandler handler;

	RestartRunnable(ActionHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		PsmApplication.killProcess();
	}
}
