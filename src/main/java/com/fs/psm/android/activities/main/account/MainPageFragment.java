/*
 * Fragment that asks to be loaded eagerly and whose view is a ProfileScreen.
 */
package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class MainPageFragment extends BaseMenuFragment {
	
	@Override
	protected boolean isEagerLoad() {
		return true;
	}

	@Override
	protected View createView(Context context, Bundle state) {
		return createPersonalDataView(context, state);
	}
	
	/**
	 * Overridable factory: a subclass can return its own ProfileScreen without changing
	 * createView.
	 */
	protected ProfileScreen createPersonalDataView(Context context, Bundle state) {
		return new ProfileScreen(context);
	}
}
