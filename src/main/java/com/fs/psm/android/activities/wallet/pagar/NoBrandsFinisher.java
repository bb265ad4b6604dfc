/*
 * Runs when the brand list comes back empty and closes the activity that hosts the list.
 */
package com.fs.psm.android.activities.wallet.pagar;

class NoBrandsFinisher implements Runnable {

	final BrandListView view;

	NoBrandsFinisher(final BrandListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.getActivity().finish();
	}
}
