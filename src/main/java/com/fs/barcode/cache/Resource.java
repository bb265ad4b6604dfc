/*
 * Base for anything a CacheManager can load: subclasses supply a dedup key, a cache file name and
 * a parser from stream to Result.
 */
package com.fs.barcode.cache;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;

public abstract class Resource {

	Context context;

	public Resource(Context context) {
		this.context = context;
	}

	public static String toCacheFileName(String key) {

		return key.replace("https://", "").replace("http://", "")
				.replace("content.example/media/cache/", "")
				.replace("content.example/", "").replace(':', '_')
				.replace('/', '_').replace('\\', '_').replace('?', '_')
				.replace('&', '_');
	}

	public abstract String getKey();

	public abstract String getCacheName();

	/**
	 * The epoch, which createJob treats as older than any cache file, so cached copies never
	 * expire by date unless overridden.
	 */
	public Date getExpiry() {
		return new Date(0);
	}

	public abstract Result parse(InputStream is, boolean verbose)
			throws IOException, ParseException, JSONException;

	public boolean isCacheable() {
		return getCacheName() != null;
	}

	public String getTypeName() {
		return getClass().getSimpleName();
	}

	public Context getContext() {
		return context;
	}

}
