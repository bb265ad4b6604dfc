/*
 * Adds one radio button per loaded category to the form's group, after the "all" button that the
 * view builder added. Each button is recorded in categoryButtons under its Category. Each also
 * gets a listener that sets that category's code as the filter's category id.
 */
package com.fs.psm.android.activities.filtrooferta;

import android.widget.RadioButton;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.Category;
import com.fs.psm.android.ui.ViewFactory;

import java.util.List;

class CategoriesLoadCallback extends BaseResponseHandler {

	final FilterFormFragment owner;

	CategoriesLoadCallback(FilterFormFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onData(Object o) {
		onCategoriesLoaded((List) o);
	}

	public void onCategoriesLoaded(List categories) {
		RadioButton button;
		for (Category category : ((List<Category>) categories)) {
			button = ViewFactory.createRadioButton(owner.getContext(),
					category.getText());
			owner.categoryButtons.put(category, button);
			owner.categoryGroup.addView(button);
			button.setOnClickListener(new CategoryClickListener(owner, category));
		}
	}

}
