/*
 * Receives the brand's amount rules requested by AccountLoadCallback and passes them to the coupon
 * screen, which builds its selectable amounts from them and the balance it already stores.
 */
package com.fs.psm.android.activities.wallet.pagar;

import java.text.ParseException;

import org.json.JSONException;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.AmountRules;

class CouponDataLoadCallback extends BaseResponseHandler {

	final AccountLoadCallback owner;

	CouponDataLoadCallback(AccountLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onData(Object json) throws ParseException, JSONException {
		onCouponDataLoaded((AmountRules)json);
	}

	public void onCouponDataLoaded(AmountRules response) throws ParseException, JSONException {
		super.onData(response);

		// The account callback's owner is the CouponView, so the rules land on the same screen
		// that holds the balance.
		owner.owner.setCouponData(response);
	}
}
