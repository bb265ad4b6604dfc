/*
 * Response handler that receives a loaded UserProfile and writes its discount balance onto the
 * card of the BalanceView it was created for.
 */
package com.fs.psm.android.activities.main.e;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.UserProfile;

import java.text.ParseException;

import org.json.JSONException;

class BalanceLoadCallback extends BaseResponseHandler {
	final BalanceView balanceView;

	BalanceLoadCallback(BalanceView balanceView) {
		super();
		this.balanceView = balanceView;
	}

	@Override
	public void onData(Object data) throws ParseException, JSONException {
		// The raw payload is cast to UserProfile, so any other type throws ClassCastException
		// here.
		onBalanceLoaded((UserProfile)data);
	}
	
	public void onBalanceLoaded(UserProfile profile) throws ParseException, JSONException {
		// Base handling runs first. The card update after it relies on balanceView.cardView having
		// been assigned by CardContentView.createContentView.
		super.onData(profile);
		
		//Listo!
		balanceView.cardView.showBalance(profile);
	}
}
