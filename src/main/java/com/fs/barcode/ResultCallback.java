package com.fs.barcode;

/**
 * An operation reports through exactly one of these, an error or a result.
 */
public interface ResultCallback<T> {

	/**
	 * Called when the operation fails.
	 */
	public void onError(final Exception error);

	/**
	 * Called with the result of the operation.
	 */
	public void onResult(T result);

}
