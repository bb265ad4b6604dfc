/*
 * Fragment container for the brand list screen; its fragment is a SumarBrandsFragment, made
 * through the overridable createBrandsFragment.
 */
package com.fs.psm.android.activities.wallet.sumar;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

public class SumarPager extends FragmentContainer {

	public SumarPager(Context context) {
		super(context);
	}

	@Override
	protected Fragment createFragment() {
		return createBrandsFragment();
	}

	protected SumarBrandsFragment createBrandsFragment() {
		return new SumarBrandsFragment();
	}
}
