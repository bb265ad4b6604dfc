/*
 * Pairs a resource with its parsed data; onJobFinished passes that data to onSuccess, and release
 * is an empty hook for subclasses.
 */
package com.fs.barcode.cache;

import java.text.ParseException;

import org.json.JSONException;

public abstract class Result {

	Resource resource;

	Object data;

	public Result(Resource resource, Object data) {
		this.resource = resource;
		this.data = data;
	}

	public Resource getResource() {
		return resource;
	}

	public Object getData() {
		return data;
	}

	public void release() throws ParseException, JSONException {

	}

}
