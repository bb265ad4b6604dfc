/*
 * Finishes the activity hosting SumarBrandsView; it is passed to the empty-list handler.
 */
package com.fs.psm.android.activities.wallet.sumar;

class SumarDismissRunnable implements Runnable {
	final SumarBrandsView owner;

	SumarDismissRunnable(SumarBrandsView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.getActivity().finish();
	}
}
