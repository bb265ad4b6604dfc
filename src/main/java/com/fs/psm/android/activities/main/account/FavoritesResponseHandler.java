/*
 * Response handler that passes the favorites list to the base class, then sets the owning view's
 * loadMode to BARE so later loadFavorites requests use that level.
 */
package com.fs.psm.android.activities.main.account;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.DetailLevel;

class FavoritesResponseHandler extends BaseResponseHandler {
	final FavoritesView owner;

	FavoritesResponseHandler(FavoritesView owner) {
		super();
		this.owner = owner;
	}

	/**
	 * The raw cast does not check element types, and a payload that is not a List throws
	 * ClassCastException.
	 */
	@Override
	public void onData(Object data) throws ParseException, JSONException {
		handleFavorites((List) data);
	}
	
	public void handleFavorites(List userFavorites) throws ParseException, JSONException {
		super.onData(userFavorites);
		owner.loadMode = DetailLevel.BARE;
	}

}
