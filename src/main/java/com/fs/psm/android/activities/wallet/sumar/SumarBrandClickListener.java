/*
 * Opens SumarMarcaActivity for the brand tapped in SumarBrandsView's grid.
 */
package com.fs.psm.android.activities.wallet.sumar;

import android.view.View;
import android.widget.AdapterView;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.psm.android.offers.Brand;

class SumarBrandClickListener implements AdapterView.OnItemClickListener {
	final SumarBrandsView owner;

	SumarBrandClickListener(SumarBrandsView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Each grid item view must be an AdapterItemView holding a Brand; any other type fails
		// this cast.
		Brand brand = (Brand) ((AdapterItemView) view)
				.getItem();

		// Brands with an id of zero or below are ignored.
		if (brand.getBrandIdNumber() > 0) {
			SumarMarcaActivity.launch(owner.getContext(),
					brand);
		}

	}

}
