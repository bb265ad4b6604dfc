/*
 * Hosts the filter form. The constructor builds the form view, which fills the widget fields
 * below. onInit then creates the filter, from the intent's "filtroOferta" bundle when present, and
 * loadFilterData starts the province and category loads and pushes the filter's values into the
 * widgets. The listeners and load callbacks all reach these package-private fields through this
 * fragment.
 */
package com.fs.psm.android.activities.filtrooferta;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fs.psm.android.offers.Category;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.ui.adapter.AdapterSpinner;

import java.util.Map;

public class FilterFormFragment extends BaseLayout {

	protected PullToRefreshLayout formView;
	OfertaFilter filter;
	CheckBox addsDiscountCheck;
	CheckBox payDiscountCheck;
	/**
	 * Maps each Category to its radio button, with a null key for the "all" button.
	 */
	Map categoryButtons;
	RadioGroup categoryGroup;
	AdapterSpinner provinceSpinner;

	public FilterFormFragment(Context context) {
		super(context);
		formView = new FilterFormViewBuilder(this, context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		addView(formView, layoutParams);
	}

	@Override
	protected void onInit() {
		super.onInit();
		filter = new OfertaFilter();
		// Without extras, or without a "filtroOferta" bundle, the default filter is kept with
		// every criterion unset.
		Bundle b = getActivity().getIntent().getExtras();
		if (b != null) {
			b = b.getBundle("filtroOferta");
			if (b != null) {
				filter = new OfertaFilter(b);
			}
		}
		loadFilterData();
	}

	public void loadFilterData() {
		getPsmApplication().loadAmbitos(getContext(),
				new ProvincesLoadCallback(this));
		getPsmApplication().loadCategorias(getContext(),
				new CategoriesLoadCallback(this));

		Category category = getPsmApplication().getCategoria(filter.getCategoryId());

		((RadioButton) categoryButtons.get(category)).setChecked(true);

		// The balance checkboxes are built only before the cutoff.
		if (addsDiscountCheck != null) {
			addsDiscountCheck.setChecked(filter.isAddsDiscount());
			payDiscountCheck.setChecked(filter.isPayWithDiscount());
		}
	}
}
