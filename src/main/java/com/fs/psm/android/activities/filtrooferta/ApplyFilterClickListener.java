/*
 * Finishes the filter screen with RESULT_OK and the current filter stored under "filtroOferta".
 * This is the same key createIntent uses, so the caller can rebuild the filter with
 * OfertaFilter(Bundle).
 */
package com.fs.psm.android.activities.filtrooferta;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ApplyFilterClickListener implements View.OnClickListener {

	final FilterFormViewBuilder owner;

	ApplyFilterClickListener(FilterFormViewBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The builder's context must be an Activity, or this cast throws ClassCastException.
		Activity activity = (Activity) owner.getContext();

		Intent data = new Intent();
		data.putExtra("filtroOferta", owner.owner.filter.toBundle());

		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

}
