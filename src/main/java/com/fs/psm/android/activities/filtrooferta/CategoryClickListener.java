/*
 * On click, stores the category's numeric code in the shared filter. The "all" button carries a
 * null category, which maps to -1.
 */
package com.fs.psm.android.activities.filtrooferta;

import android.view.View;

import com.fs.psm.android.offers.Category;

public class CategoryClickListener implements View.OnClickListener {
	final FilterFormFragment owner;
	Category category;
	

	protected CategoryClickListener(FilterFormFragment filterFormFragment,
			Category category) {
		owner = filterFormFragment;
		this.category = category;
	}

	@Override
	public void onClick(View view) {
		// -1 is not positive, so toBundle omits idCategoria and isEmpty counts the category as
		// unset.
		owner.filter.setCategoryId(category == null ? -1
				: category.getCodeAsInt());
	}
	
	
}
