/*
 * Container whose fragment is a PagarFragment; PagarActivity uses it as its whole content view.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

public class PagarFragmentHost extends FragmentContainer {

	public PagarFragmentHost(Context context) {
		super(context);
	}

	@Override
	protected Fragment createFragment() {
		return createPagarFragment();
	}

	/**
	 * Overridable, so a subclass can host another PagarFragment.
	 */
	protected PagarFragment createPagarFragment() {
		return new PagarFragment();
	}
}
