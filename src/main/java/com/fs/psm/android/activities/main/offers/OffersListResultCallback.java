/*
 * Response handler added to each featured-offers load: list data goes to the base handler first,
 * then the owner's detail level is set to BARE.
 */
package com.fs.psm.android.activities.main.offers;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.DetailLevel;

class OffersListResultCallback extends BaseResponseHandler {
final OffersListView owner;
OffersListResultCallback(OffersListView owner){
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
