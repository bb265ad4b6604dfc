/*
 * On each click, copies the state of the add-discount checkbox into the filter of the form
 * fragment, reached through the view builder's owner.
 */
package com.fs.psm.android.activities.filtrooferta;

import android.view.View;

class AddsDiscountClickListener implements View.OnClickListener {

	final FilterFormViewBuilder owner;

	AddsDiscountClickListener(FilterFormViewBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.owner.filter.setAddsDiscount(owner.owner.addsDiscountCheck.isChecked());		
	}

}
