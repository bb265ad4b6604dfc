package com.fs.barcode.cache;

/**
 * HTTP method of a request. toString() is what HttpTask hands to setRequestMethod.
 */
public enum HttpHeaders {
	GET, POST, PUT;

	public String getName() {
		return name();
	}
}
