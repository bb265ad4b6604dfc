/*
 * Named CacheManager; the one-argument constructor passes a null cache directory to CacheManager.
 */
package com.fs.barcode.cache.json;

import com.fs.barcode.cache.CacheManager;

import java.io.File;

/**
 * Runs JSON requests (CachedRequest) through the cache.
 */
public class JsonCache extends CacheManager {
	public JsonCache(String name, File cacheDir) {
		super(name, cacheDir);
	}

	public JsonCache(String name) {
		super(name, null);
	}
}
