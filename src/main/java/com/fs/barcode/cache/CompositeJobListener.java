/*
 * Fans each JobListener callback out to a list of listeners in list order. The constructors copy
 * the given list or array, so later changes to the caller's collection have no effect, and a null
 * argument leaves the list empty. An exception from one listener propagates at once and the
 * listeners after it are not called.
 */
package com.fs.barcode.cache;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class CompositeJobListener implements JobListener {

	protected final List listeners = new ArrayList();

	public CompositeJobListener(List listeners) {
		if (listeners != null) {
			this.listeners.addAll(listeners);
		}
	}

	public CompositeJobListener(JobListener... listeners) {
		if (listeners != null) {
			this.listeners.addAll(Arrays.asList(listeners));
		}
	}

	@Override
	public void onCancelled(Job job) {
		for (JobListener listener : (List<JobListener>) listeners) {
			listener.onCancelled(job);
		}

	}

	@Override
	public void onError(Job job, Exception cause) {
		for (JobListener listener : (List<JobListener>) listeners) {
			listener.onError(job, cause);
		}
	}

	@Override
	public void onFinish(Job job) {
		for (JobListener listener : (List<JobListener>) listeners) {
			listener.onFinish(job);
		}

	}

	@Override
	public void onStart(Job job) {
		for (JobListener listener : (List<JobListener>) listeners) {
			listener.onStart(job);
		}

	}

	@Override
	public void onSuccess(Job job, Object data) throws ParseException,
			JSONException {
		for (JobListener listener : (List<JobListener>) listeners) {
			listener.onSuccess(job, data);
		}

	}

}
