/*
 * Builds the content and footer views of the filter form and stores the created widgets in the
 * owning FilterFormFragment, where listeners and load callbacks later read them. The form has a
 * province spinner, two discount checkboxes when the profile is not past the cutoff, and a
 * category radio group seeded with an "all" choice. The footer button submits the filter.
 */
package com.fs.psm.android.activities.filtrooferta;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fs.psm.android.offers.Scope;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.BaseInfoView;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.ViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class FilterFormViewBuilder extends PullToRefreshLayout {
	final FilterFormFragment owner;

	FilterFormViewBuilder(FilterFormFragment owner,
			Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected View createContentView(Context context) {
		BaseInfoView form = new BaseInfoView(context);

		form.setOrientation(LinearLayout.VERTICAL);
		ViewFactory.setHorizontalPadding(form);
		ViewFactory.setVerticalPadding(form);

		// location
		form.addView(ViewFactory.createLabel(context, "Dónde"));
		// The spinner starts empty; ProvincesLoadCallback fills its adapter once the provinces
		// arrive.
		List<Scope> provinces = new ArrayList<Scope>();
		
		owner.provinceSpinner = ViewFactory.createSpinner(
				context, provinces, new Scope(null, "Provincia"));	
		form.addView(owner.provinceSpinner);
		owner.provinceSpinner.setOnItemSelectedListener(new ProvinceSelectionListener(this));
		form.addView(ViewFactory.createDivider(context,
				ViewFactory.getVerticalMargin(context), 0));

		// special filters
		if (!UserProfile.isPastCutoff()) {
			form.addView(ViewFactory.createLabel(context,
					"Saldo descuento"));
			// When this block is skipped, both checkbox fields stay null, which loadFilterData
			// checks before using them.
			owner.addsDiscountCheck = ViewFactory.createCheckBox(
					context, "Suma saldo descuento");
			form.addView(ViewFactory.createFieldWithHelp(
					context,
					"Sumar saldo descuento",
					"Selecciona esta opción para ver solo las ventajas que suman saldo descuento a tu cuenta.",
					owner.addsDiscountCheck));
			owner.addsDiscountCheck.setOnClickListener(new AddsDiscountClickListener(this));

			owner.payDiscountCheck = ViewFactory.createCheckBox(
					context, "Permite pagar con saldo descuento");
			form.addView(ViewFactory.createFieldWithHelp(
					context,
					"Pagar con saldo descuento",
					"Marca esta opción para ver solo las ventajas que puedes pagar con tu saldo descuento.",
					owner.payDiscountCheck));
			owner.payDiscountCheck.setOnClickListener(new PayDiscountClickListener(this));
			form.addView(ViewFactory.createDivider(context,
					ViewFactory.getVerticalMargin(context), 0));
		}

		// categories, single selection
		form.addView(ViewFactory.createLabel(context, "Categorías"));

		// A RadioGroup keeps single selection only among buttons added directly to it, so
		// CategoriesLoadCallback adds its buttons to this same group.
		owner.categoryGroup = new RadioGroup(context);

		form.addView(owner.categoryGroup);

		// Recreated on each content build. The null key holds the "all" button, whose listener
		// resets the category to -1.
		owner.categoryButtons = new HashMap();

		RadioButton all = ViewFactory.createRadioButton(context,
				"Todas");
		owner.categoryButtons.put(null, all);
		owner.categoryGroup.addView(all);
		all.setOnClickListener(new CategoryClickListener(owner, null));
		return form;
	}

	@Override
	protected View createFooterView(Context context) {
		Button submit = ViewFactory.createFixedButton(context);
		submit.setText("Continuar");
		// The listener reads the filter through owner.owner at click time, so changes made by the
		// other listeners are included.
		submit.setOnClickListener(new ApplyFilterClickListener(this));
		return submit;
	}
}
