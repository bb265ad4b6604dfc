/*
 * Menu fragment whose view is a SumarBrandsView, which loads the brand list from its own onInit;
 * createBrandsView is the override point for a different view.
 */
package com.fs.psm.android.activities.wallet.sumar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class SumarBrandsFragment extends BaseMenuFragment {

	@Override
	protected void onInit() {
		super.onInit();
	}

	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		return createBrandsView(context, savedInstanceState);
	}

	protected SumarBrandsView createBrandsView(Context context,
			Bundle savedInstanceState) {
		return new SumarBrandsView(context);
	}
}
