/*
 * Passed to the error dialog handler of the brands request; it closes the activity that hosts the
 * brand list.
 */
package com.fs.psm.android.activities.wallet.pagar;

class UnavailableCardFinisher implements Runnable {

	final BrandListView view;

	UnavailableCardFinisher(final BrandListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.getActivity().finish();
	}
}
