/*
 * Fills the province spinner with the loaded list and then selects the province matching the
 * filter's current id, so a filter passed in the intent shows its province.
 */
package com.fs.psm.android.activities.filtrooferta;

import java.text.ParseException;
import java.util.List;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.Scope;
import org.json.JSONException;

class ProvincesLoadCallback extends BaseResponseHandler {

	final FilterFormFragment owner;

	ProvincesLoadCallback(FilterFormFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onData(Object o) throws ParseException, JSONException {
		this.onProvincesLoaded((List) o);
	}

	public void onProvincesLoaded(List provinces) throws ParseException,
			JSONException {
		super.onData(provinces);
		// The items are set before the selection so that the matching entry is present in the
		// adapter when it is selected.
		owner.provinceSpinner.getItemAdapter().setItems(provinces);

		Scope ambito = owner.getPsmApplication().getAmbitoById(
				owner.filter.getAmbitoId());

		owner.provinceSpinner.setSelectedItem(ambito);
	}

}
