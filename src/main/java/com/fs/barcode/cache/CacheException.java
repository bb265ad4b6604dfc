/*
 * A checked exception that carries an integer code alongside the message and an optional cause.
 */
package com.fs.barcode.cache;

public class CacheException extends Exception {

	private final int code;

	public CacheException(int code, String msg) {
		super(msg);
		this.code = code;

	}

	public CacheException(int code, String msg, Exception ex) {
		super(msg, ex);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
