/*
 * Drives a loading layout from job callbacks. The progress bar shows at start and hides once every
 * started job has finished, and the content view appears when data arrives. loadingCount tracks
 * overlapping jobs that share this handler; in exclusive mode the count is pinned to one or zero,
 * so a single finish hides the bar.
 */
package com.fs.psm.android.api;

import android.util.Log;
import android.view.View;

import com.fs.barcode.cache.Job;
import com.fs.psm.android.ui.LoadingLayout;

import java.text.ParseException;

import org.json.JSONException;

/**
 * Muestra loading-message
 */
public class LoadingHandler extends BaseResponseHandler {

	protected boolean exclusive = false;
	protected int loadingCount = 0;
	protected final LoadingLayout view;
	protected final boolean showOverlay;

	public LoadingHandler(LoadingLayout view, boolean showOverlay) {
		super();
		this.view = view;
		this.showOverlay = showOverlay;
	}

	public String getTag() {
		return this.getClass().getSimpleName();
	}

	@Override
	public void onException(Exception ex) {
		super.onException(ex);
		Log.e(getTag(), "Se ha producido un error de acceso a los datos", ex);
	}

	@Override
	public void onData(Object data) throws ParseException, JSONException {
		super.onData(data);
		view.showContentView();
	}

	@Override
	public void onStart(Job job) {
		super.onStart(job);
		// Hides any earlier message text before the new load begins.
		view.getMessageTextView().setVisibility(View.GONE);
		if (exclusive) {
			loadingCount = 1;
		} else {
			// Two overlapping jobs raise the count to 1, then 2; their finishes take it to 1, then
			// 0, so the bar hides only after the second.
			loadingCount++;
		}
		if (loadingCount > 0) {
			view.showProgressBar(showOverlay);
		}
	}

	@Override
	public void onFinish(Job job) {
		super.onFinish(job);
		if (exclusive) {
			loadingCount = 0;
		} else {
			loadingCount--;
		}
		// Using <= means a count driven below zero by extra finishes still hides the bar.
		if (loadingCount <= 0) {
			view.hideProgressBar();
		}
	}

}
