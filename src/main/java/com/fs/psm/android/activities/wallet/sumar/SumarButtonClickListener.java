/*
 * Finishes the hosting activity when SumarCardView's done button is tapped.
 */
package com.fs.psm.android.activities.wallet.sumar;

import android.view.View;

class SumarButtonClickListener implements View.OnClickListener {
	final SumarCardView owner;

	SumarButtonClickListener(SumarCardView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getActivity().finish();
	}
}
