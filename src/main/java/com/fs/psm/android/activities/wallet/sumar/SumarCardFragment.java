/*
 * Menu fragment whose view is a SumarCardView; createCardView is the override point, and the card
 * request starts in that view's onInit.
 */
package com.fs.psm.android.activities.wallet.sumar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class SumarCardFragment extends BaseMenuFragment {

	@Override
	protected void onInit() {
		super.onInit();
	}
	
	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		return createCardView(context, savedInstanceState);
	}

	protected SumarCardView createCardView(Context context,
			Bundle savedInstanceState) {
		return new SumarCardView(context);
	}
}
