package com.fs.barcode;

public abstract class DelegatingCallback implements ResultCallback {
	/**
	 * While null, both callbacks are dropped without any effect.
	 */
	private DelegatingCallback delegate;

	@Override
	public void onError(final Exception e) {
		if (delegate != null) {
			delegate.onError(e);
		}
	}

	@Override
	public void onResult(final Object o) {
		if (delegate != null) {
			delegate.onResult(o);
		}
	}

}
