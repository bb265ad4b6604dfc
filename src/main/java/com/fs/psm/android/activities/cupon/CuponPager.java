/*
 * Container holding a single CuponFragment, which createFragment obtains through the overridable
 * createContentFragment.
 */
package com.fs.psm.android.activities.cupon;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

public class CuponPager extends FragmentContainer {

	public CuponPager(Context context) {
		super(context);
        }

	@Override
	protected Fragment createFragment() {
		return createContentFragment();
	}

	protected CuponFragment createContentFragment() {
		return new CuponFragment();
	}

}
