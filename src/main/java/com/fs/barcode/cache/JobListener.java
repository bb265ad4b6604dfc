package com.fs.barcode.cache;

import java.text.ParseException;

import org.json.JSONException;

/**
 * CacheManager sends one of onError, onCancelled or onSuccess, then onFinish.
 */
public interface JobListener {

	public void onCancelled(Job request);

	public void onError(Job job, Exception cause);

	public void onFinish(Job request);

	public void onStart(Job request);

	/**
	 * Job finished successfully, data contains result
	 */
	public void onSuccess(Job request, Object data) throws ParseException,
			JSONException;

}
