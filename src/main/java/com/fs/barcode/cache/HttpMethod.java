/*
 * Three request methods; getName returns the constant's own name text.
 */
package com.fs.barcode.cache;

/**
 * HTTP method of a request. toString() is what HttpTask hands to setRequestMethod.
 */
public enum HttpMethod {
	GET, POST, PUT;

	public String getName() {
		return name();
	}
}
