/*
 * Callbacks for a job's life: onStart when a new job begins, then one of onError, onCancelled or
 * onSuccess, and finally onFinish.
 */
package com.fs.barcode.cache;

import java.text.ParseException;

import org.json.JSONException;

public interface JobListener {

	public void onCancelled(Job job);

	public void onError(Job job, Exception cause);

	public void onFinish(Job job);

	public void onStart(Job job);

	/**
	 * Job finished successfully, data contains result
	 */
	public void onSuccess(Job job, Object data) throws ParseException,
			JSONException;

}
