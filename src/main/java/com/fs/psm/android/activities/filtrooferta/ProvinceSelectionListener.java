/*
 * Turns the spinner's selected item into a province id on the shared filter by looking up the
 * displayed text among the app's scopes.
 */
package com.fs.psm.android.activities.filtrooferta;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fs.psm.android.offers.Scope;

class ProvinceSelectionListener implements AdapterView.OnItemSelectedListener {

	final FilterFormViewBuilder owner;

	ProvinceSelectionListener(FilterFormViewBuilder owner) {
		this.owner = owner;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		TextView tv = (TextView)v;
		// When the row view or its text is null, the selection is ignored and the previous id
		// stays.
		if( tv != null && tv.getText() != null ){
			String text = tv.getText().toString();
			Scope ambito = owner.owner.getPsmApplication().getAmbitoByName(text);
			// A name with no matching scope gives -1, which the filter treats as no province.
			owner.owner.filter.setAmbitoId( ambito == null ? -1 : ambito.getCodeAsInt());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Clearing the selection also resets the province to -1.
		owner.owner.filter.setAmbitoId(-1);
	}

}
