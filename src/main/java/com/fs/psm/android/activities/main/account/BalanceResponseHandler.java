/*
 * Response handler that lets the base class process a UserProfile first, then shows the owning
 * MainLayout's balance cards for that profile.
 */
package com.fs.psm.android.activities.main.account;

import java.text.ParseException;

import org.json.JSONException;

import android.view.View;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.UserProfile;

class BalanceResponseHandler extends BaseResponseHandler {
	final MainLayout owner;

	BalanceResponseHandler(MainLayout owner) {
		super();
		this.owner = owner;
	}

	public void showBalance(UserProfile user) throws ParseException, JSONException {
		super.onData(user);

		// Past the cutoff the saldo card is hidden and left unbound. The movis card below is made
		// visible and bound in both cases.
		if (UserProfile.isPastCutoff()) {
			owner.saldoCard.setVisibility(View.GONE);
		} else {
			owner.saldoCard.setVisibility(View.VISIBLE);
			owner.saldoCard.bindDiscount(user);
		}
		owner.movisCard.setVisibility(View.VISIBLE);
		owner.movisCard.bindDiscount(user);
	}
	
	/**
	 * The cast assumes every payload here is a UserProfile; any other type throws
	 * ClassCastException before showBalance runs.
	 */
	@Override
	public void onData(Object data) throws ParseException, JSONException {
		showBalance((UserProfile) data);
	}
}
