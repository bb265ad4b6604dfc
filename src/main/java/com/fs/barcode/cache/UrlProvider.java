package com.fs.barcode.cache;

/**
 * Resources implementing this get a network fetch task queued by CacheManager.
 */
public interface UrlProvider {

	/**
	 * 
	 * @return The request URL
	 */
	public String getUrl();
}
