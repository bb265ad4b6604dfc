/*
 * Fragment container for the pay screen; its fragment is a PagarFragment2, made through the
 * overridable createPagarFragment hook.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

public class PagarPager extends FragmentContainer {

	public PagarPager(Context context) {
		super(context);
	}

	@Override
	protected Fragment createFragment() {
		return createPagarFragment();
	}

	protected PagarFragment2 createPagarFragment() {
		return new PagarFragment2();
	}
}
