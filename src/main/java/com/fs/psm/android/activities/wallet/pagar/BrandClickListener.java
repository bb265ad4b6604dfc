/*
 * Opens the coupon screen for the brand in the tapped grid cell, passing the brand's id in the
 * intent.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.view.View;
import android.widget.AdapterView;

import com.fs.psm.android.offers.Brand;
import com.fs.ui.adapter.AdapterItemView;

class BrandClickListener implements AdapterView.OnItemClickListener {

	final BrandListView brandsView;

	BrandClickListener(final BrandListView view) {
		brandsView = view;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Relies on every cell being an AdapterItemView that holds a Brand; otherwise the cast
		// throws.
		Brand brand = (Brand) ((AdapterItemView) view).getItem();
		PagarMarcaActivity.start(brandsView.getContext(), brand);
	}
}
