/*
 * A resource addressed by one URL, which serves as both its fetch address and dedup key, with the
 * cache name derived through toCacheFileName; parsing is left to subclasses.
 */
package com.fs.barcode.cache;

import android.content.Context;

public abstract class UrlResource extends Resource implements UrlProvider {

	String url;

	public UrlResource(Context context, String url) {
		super(context);
		this.url = url;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String getKey() {
		return url;
	}

	@Override
	public String getCacheName() {
		return toCacheFileName(url);
	}

	@Override
	public String toString() {
		return url;
	}

}
