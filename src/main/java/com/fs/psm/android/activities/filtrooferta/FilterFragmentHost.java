/*
 * A container view that supplies a FilterFragment as its fragment; a subclass can override
 * createFilterFragment to return a different one.
 */
package com.fs.psm.android.activities.filtrooferta;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

public class FilterFragmentHost extends FragmentContainer {

	public FilterFragmentHost(Context context) {
		super(context);
	}

	@Override
	protected Fragment createFragment() {
		return createFilterFragment();
	}

	protected FilterFragment createFilterFragment() {
		return new FilterFragment();
	}

}
