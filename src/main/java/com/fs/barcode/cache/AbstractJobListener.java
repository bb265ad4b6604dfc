/*
 * Adapts both JobListener and ResultCallback to empty hooks that subclasses override: started,
 * succeeded, failed, cancelled and finished. Each Job callback stores its job in the field before
 * calling the hook, while the ResultCallback path logs and swallows any exception thrown by
 * succeeded or failed.
 */
package com.fs.barcode.cache;

import android.util.Log;

import com.fs.barcode.ResultCallback;

import org.json.JSONException;

public abstract class AbstractJobListener implements JobListener, ResultCallback {

	/**
	 * Last job seen through a Job callback; the ResultCallback methods leave it unchanged.
	 */
	Job job;

	public void cancelled() {
	}

	@Override
	public final void onCancelled(Job job) {
		this.job = job;
		cancelled();
	}

	@Override
	public final void onError(Job job, Exception cause) {
		this.job = job;
		failed(cause);
	}

	@Override
	public final void onSuccess(Job job, Object data) throws JSONException {
		this.job = job;

		succeeded(data);
	}

	@Override
	public final void onError(Exception ex) {
		try {
			failed(ex);
		} catch (Exception e) {
			Log.e(getTag(), "onError", e);
		}

	}

	@Override
	public final void onResult(Object result) {
		try {
			succeeded(result);

		} catch (Exception e) {
			Log.e(getTag(), "onSuccess", e);
		}

	}

	public void started() {
	}

	@Override
	public final void onStart(Job job) {
		this.job = job;
		started();
	}

	public void failed(Exception cause) {
	}

	public void succeeded(Object data) throws JSONException {
	}

	public void finished() {
	}

	@Override
	public final void onFinish(Job job) {
		this.job = job;
		finished();
	}

	public String getTag() {
		return getClass().getSimpleName();
	}

}
