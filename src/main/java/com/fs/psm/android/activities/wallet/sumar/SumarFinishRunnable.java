/*
 * Finishes the activity hosting SumarBrandsView; it is passed to the error dialog handler.
 */
package com.fs.psm.android.activities.wallet.sumar;

class SumarFinishRunnable implements Runnable {
	final SumarBrandsView owner;

	SumarFinishRunnable(SumarBrandsView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.getActivity().finish();
	}
}
