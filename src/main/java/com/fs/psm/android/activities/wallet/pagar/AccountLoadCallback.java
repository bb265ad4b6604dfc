/*
 * Handles the loaded account profile. It stores the discount balance on the coupon screen and
 * shows it, looks up the brand from the "idMarca" extra and hands it to the screen, then requests
 * that brand's amount rules. CouponDataLoadCallback passes those rules back to the same screen.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.os.Bundle;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.model.request.BrandConfigRequest;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.DiscountMode;
import com.fs.psm.android.offers.UserProfile;

import java.text.ParseException;

import org.json.JSONException;

class AccountLoadCallback extends BaseResponseHandler {

	/**
	 * Screen that this callback updates; CouponDataLoadCallback reaches it through owner.owner.
	 */
	final CouponView owner;
	private final Bundle extras;
	private final PsmApplication application;

	AccountLoadCallback(CouponView owner, Bundle extras, PsmApplication application) {
		super();
		this.owner = owner;
		this.extras = extras;
		this.application = application;
	}

	@Override
	public void onData(Object json) throws ParseException, JSONException {
		// The cast assumes the request delivers a UserProfile; any other object throws
		// ClassCastException.
		onAccountLoaded((UserProfile)json);
	}

	public void onAccountLoaded(UserProfile account) throws ParseException, JSONException {
		super.onData(account);

		// The balance must be stored before the amount rules arrive, because setCouponData drops
		// every amount above it; for example, a balance of 12.5 is shown with two decimals as
		// 12.50.
		owner.balance = account.getMovisDiscount();
		owner.emptyText.setText(String.format("Dispones de %1.2f € de saldo descuento para crear cupones", Double.valueOf(owner.balance)));

		int brandId = this.extras.getInt("idMarca");
		Brand brand = application.getFiltroById(brandId);
		owner.setBrand(brand, application);

		// The rules request is issued only after setBrand, so the screen already holds the brand
		// when the rules reach setCouponData.
		BrandConfigRequest brandRequest = new BrandConfigRequest(application, owner.getContext(), brand, DiscountMode.PAGAR);
		application.getJsonCache().execute(brandRequest,
				new ActionHandler(owner.getContext()),
				new CouponDataLoadCallback(this));
	}
}
