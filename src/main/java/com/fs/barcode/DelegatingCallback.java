/*
 * ResultCallback that passes every error and result on to another DelegatingCallback, and drops
 * them while that delegate is null.
 */
package com.fs.barcode;

public abstract class DelegatingCallback<T> implements ResultCallback<T> {
	private DelegatingCallback<T> delegate;

	@Override
	public void onError(final Exception e) {
		if (delegate != null) {
			delegate.onError(e);
		}
	}

	@Override
	public void onResult(final T result) {
		if (delegate != null) {
			delegate.onResult(result);
		}
	}

}
