/*
 * Result whose release step calls parse, which does nothing here; subclasses override parse to
 * read the JSON object into their own fields, and its exceptions pass out of release.
 */
package com.fs.barcode.core.cache.http;

import com.fs.barcode.cache.Resource;
import com.fs.barcode.cache.Result;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of a CachedRequest; data is the JSON object. parse() runs from release(), on the task
 * thread, before any listener is told.
 */
public abstract class CachedResponse extends Result {

	public CachedResponse(Resource resource, JSONObject json) {
		super(resource, json);
	}

	@Override
	public void release() throws ParseException, JSONException {
		parse();
	}

	public void parse() throws ParseException, JSONException {
	}
}
