/*
 * Fragment for the brand list screen; its view is a BrandListView, which loads the brands on init.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class PagarFragment extends BaseMenuFragment {

	@Override
	protected void onInit() {
		super.onInit();
	}

	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		return createBrandView(context, savedInstanceState);
	}

	/**
	 * A separate factory method, so a subclass can supply a different BrandListView.
	 */
	protected BrandListView createBrandView(Context context, Bundle savedInstanceState) {
		return new BrandListView(context);
	}
}
