/*
 * Handles a tap in the three-column grid by opening the offer search screen for the tapped cell's
 * `Brand`, using the grid's context.
 */
package com.fs.psm.android.ui.offergrid;

import android.view.View;
import android.widget.AdapterView;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.psm.android.activities.busquedaoferta.BusquedaOfertaActivity;
import com.fs.psm.android.offers.Brand;

class OfferItemClickListener implements AdapterView.OnItemClickListener
{

	final ThreeColumnOfferGrid grid;

	OfferItemClickListener(ThreeColumnOfferGrid grid)
	{
		this.grid = grid;
	}

	@Override
	public void onItemClick(AdapterView adapter, View view, int position, long id)
	{
		// Expects every clicked view to be an `AdapterItemView` holding a `Brand`, as the cells
		// created by `ThreeColumnOfferGrid` are.
		AdapterItemView cell = (AdapterItemView) view;
		Brand offer = (Brand) cell.getItem();

		BusquedaOfertaActivity.startWithBrand(grid.getContext(), offer, false);
	}

}
