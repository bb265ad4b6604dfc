/*
 * Response handler added to each filtered-offers load: it hands list data to the base handler,
 * then sets the owner's detail level to BARE for later loads.
 */
package com.fs.psm.android.activities.main.offers;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.DetailLevel;

class OffersFilterResultCallback extends BaseResponseHandler {
final OffersFilterView owner;
OffersFilterResultCallback(OffersFilterView owner){
	this.owner = owner;
}
@Override
public void onData(Object data) throws ParseException, JSONException {
	// Data that is not a List throws ClassCastException before reaching the base handler.
	onListData((List)data);
}
public void onListData(List list) throws ParseException, JSONException{
	super.onData(list);
	owner.displayMode = DetailLevel.BARE;
}
}
