/*
 * A fragment whose view is a new FilterFormFragment; a subclass can override createFormView to
 * supply a different form.
 */
package com.fs.psm.android.activities.filtrooferta;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class FilterFragment extends BaseMenuFragment {
	@Override
	protected void onInit() {
		super.onInit();
	}

	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		return createFormView(context, savedInstanceState);
	}

	/**
	 * The saved state is not used, so each call builds a fresh form.
	 */
	protected FilterFormFragment createFormView(Context context,
			Bundle savedInstanceState) {
		return new FilterFormFragment(context);
	}
}
