/*
 * On each click, copies the state of the pay-with-discount checkbox into the form fragment's
 * filter, reached through the view builder's owner.
 */
package com.fs.psm.android.activities.filtrooferta;

import android.view.View;

class PayDiscountClickListener implements View.OnClickListener {

	final FilterFormViewBuilder owner;

	PayDiscountClickListener(FilterFormViewBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.owner.filter.setPayWithDiscount(owner.owner.payDiscountCheck.isChecked());		
	}

}
