/*
 * Handles the result of creating a coupon. A server error shows a failure toast. On success it
 * shows the created amount and sets the same brand again, which resets the selection to 0 and
 * reloads the coupon list.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.widget.Toast;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.WalletPayCode;

import java.text.ParseException;

import org.json.JSONException;

class CreateCouponCallback extends BaseResponseHandler {

	final CouponView owner;
	private final PsmApplication application;

	CreateCouponCallback(CouponView owner, PsmApplication application) {
		super();
		this.owner = owner;
		this.application = application;
	}

	@Override
	public void onServerError(ServerException error) {
		super.onServerError(error);
		// The superclass handles the error first; the toast only adds a visible message.
		Toast.makeText(owner.getContext(), "Se ha producido un error al crear el cupón", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onData(Object json) throws ParseException, JSONException {
		onCouponCreated((WalletPayCode)json);
	}

	public void onCouponCreated(WalletPayCode paycode) throws ParseException, JSONException {
		super.onData(paycode);

		// selectedAmount must be read before setBrand resets it to 0; with 10 selected the toast
		// ends "cupón de 10€".
		Toast.makeText(owner.getContext(), "Se ha creado un cupón de " + owner.selectedAmount + "€", Toast.LENGTH_SHORT).show();

		// Refresh coupons list
		owner.setBrand(owner.brand, application);
	}
}
