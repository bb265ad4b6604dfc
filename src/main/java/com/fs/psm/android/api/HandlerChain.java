/*
 * Combines several response handlers into one composite job listener for a single request.
 */
package com.fs.psm.android.api;

import com.fs.barcode.cache.CompositeJobListener;

public class HandlerChain extends CompositeJobListener {

	public HandlerChain(BaseResponseHandler... listeners) {
		super(listeners);
	}

}
