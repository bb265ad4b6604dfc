/*
 * Menu fragment whose view is a PagarView; createPagarView is the hook a subclass can override to
 * supply a different view.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class PagarFragment2 extends BaseMenuFragment {
	
	
	@Override
	protected void onInit() {
		super.onInit();
	}

	@Override
	public String getHelpTitle() {
		// No help title is given.
		return null;
	}

	@Override
	public String getHelpMessage() {
		// Nothing is appended, so the help message comes back empty.
		StringBuilder sb = new StringBuilder();

		return sb.toString();
	}

	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		return createPagarView(context, savedInstanceState);
	}

	protected PagarView createPagarView(Context context, Bundle savedInstanceState) {
		return new PagarView(context);
	}
}
