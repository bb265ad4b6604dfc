/*
 * Container whose fragment is a PagarMarcaFragment; PagarMarcaActivity uses it as its whole
 * content view.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

public class PagarMarcaFragmentHost extends FragmentContainer {

	public PagarMarcaFragmentHost(Context context) {
		super(context);
	}

	@Override
	protected Fragment createFragment() {
		return createPagarMarcaFragment();
	}

	/**
	 * Overridable, so a subclass can host another PagarMarcaFragment.
	 */
	protected PagarMarcaFragment createPagarMarcaFragment() {
		return new PagarMarcaFragment();
	}
}
