/*
 * Container holding a single BusquedaOfertaFragment, which createFragment obtains through the
 * overridable createContentFragment.
 */
package com.fs.psm.android.activities.busquedaoferta;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

public class BusquedaOfertaPager extends FragmentContainer {

	public BusquedaOfertaPager(Context context) {
		super(context);
        }

	@Override
	protected Fragment createFragment() {
		return createContentFragment();
	}

	protected BusquedaOfertaFragment createContentFragment() {
		return new BusquedaOfertaFragment();
	}

}
