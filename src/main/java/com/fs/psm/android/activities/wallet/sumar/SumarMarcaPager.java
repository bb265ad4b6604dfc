/*
 * Fragment container for the brand card screen; its fragment is a SumarCardFragment, made through
 * the overridable createCardFragment.
 */
package com.fs.psm.android.activities.wallet.sumar;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

public class SumarMarcaPager extends FragmentContainer {

	public SumarMarcaPager(Context context) {
		super(context);
	}

	@Override
	protected Fragment createFragment() {
		return createCardFragment();
	}

	protected SumarCardFragment createCardFragment() {
		return new SumarCardFragment();
	}
}
