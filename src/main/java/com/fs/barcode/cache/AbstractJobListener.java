package com.fs.barcode.cache;

import android.util.Log;

import com.fs.barcode.ResultCallback;

import org.json.JSONException;

/**
 * Records the job before calling the matching hook. The ResultCallback methods log hook exceptions
 * instead of throwing, and leave job unchanged.
 */
public abstract class AbstractJobListener implements JobListener, ResultCallback {

	Job job;

	public void cancelled() {
	}

	@Override
	public final void onCancelled(Job r) {
		job = r;
		cancelled();
	}

	@Override
	public final void onError(Job r, Exception cause) {
		job = r;
		failed(cause);
	}

	@Override
	public final void onSuccess(Job r, Object data) throws JSONException {
		job = r;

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
	public final void onStart(Job r) {
		job = r;
		started();
	}

	public void failed(Exception cause) {
	}

	public void succeeded(Object data) throws JSONException {
	}

	public void finished() {
	}

	@Override
	public final void onFinish(Job r) {
		job = r;
		finished();
	}

	public String getTag() {
		return getClass().getSimpleName();
	}

}
