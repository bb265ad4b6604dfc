package com.fs.barcode.cache;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

/**
 * Forwards every event to each listener in list order. The list is copied on construction, so
 * later changes to the caller's list are not seen; a null list or array gives an empty composite.
 */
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
	public void onCancelled(Job request) {
		// An exception from one listener stops delivery of this event to the listeners after it.
		for (JobListener listener : (List<JobListener>) listeners) {
			listener.onCancelled(request);
		}

	}

	@Override
	public void onError(Job request, Exception cause) {
		for (JobListener listener : (List<JobListener>) listeners) {
			listener.onError(request, cause);
		}
	}

	@Override
	public void onFinish(Job request) {
		for (JobListener listener : (List<JobListener>) listeners) {
			listener.onFinish(request);
		}

	}

	@Override
	public void onStart(Job request) {
		for (JobListener listener : (List<JobListener>) listeners) {
			listener.onStart(request);
		}

	}

	@Override
	public void onSuccess(Job request, Object data) throws ParseException,
			JSONException {
		for (JobListener listener : (List<JobListener>) listeners) {
			listener.onSuccess(request, data);
		}

	}

}
