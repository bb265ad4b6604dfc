/*
 * Opens the offer search screen for a tapped brand in the brand grid, starting it from the owning
 * BrandListView's context.
 */
package com.fs.psm.android.activities.main.brands;

import android.view.View;
import android.widget.AdapterView;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.psm.android.activities.busquedaoferta.BusquedaOfertaActivity;
import com.fs.psm.android.offers.Brand;

class BrandClickListener implements AdapterView.OnItemClickListener {
final BrandListView owner;

BrandClickListener(BrandListView owner) {
	this.owner = owner;
}


@Override
public void onItemClick(AdapterView parent, View v, int position, long id) {
	// The cast holds only if each grid cell is an AdapterItemView whose item is a Brand; any other
	// view or item throws ClassCastException.
	Brand brand = (Brand) ((AdapterItemView) v).getItem();
	BusquedaOfertaActivity.startWithBrand(owner.getContext(), brand, false);
}
}
