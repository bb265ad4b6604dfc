/*
 * Binds FilteredRequest to the getOfertasMovil endpoint and passes the caller's filter map and
 * detail level through unchanged; it adds nothing else.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.DetailLevel;

import java.util.Map;

public class OffersMovilRequest extends FilteredRequest {

	public OffersMovilRequest(final PsmApplication application, final Context context, final Map filters, final DetailLevel depth) {
		super(application, context, "getOfertasMovil", filters, depth);
	}
}
