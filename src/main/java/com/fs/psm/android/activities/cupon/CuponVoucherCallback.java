/*
 * Voucher counterpart of the acquire callback: it casts the data to VoucherPromotion, lets
 * LoadingHandler handle it first, then binds it into CuponView. Server errors close the hosting
 * activity after base handling.
 */
package com.fs.psm.android.activities.cupon;

import android.app.Activity;

import com.fs.psm.android.api.LoadingHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.VoucherPromotion;
import com.fs.psm.android.ui.LoadingLayout;

import java.text.ParseException;

import org.json.JSONException;

class CuponVoucherCallback extends LoadingHandler {
	final CuponView view;

	CuponVoucherCallback(CuponView view, LoadingLayout loadingLayout, boolean tapToRetry){
		super(loadingLayout, tapToRetry);
		this.view = view;
	}

	@Override
	public void onServerError(ServerException e) {
		super.onServerError(e);
		((Activity)view.getContext()).finish();
	}

	@Override
	public void onData(Object data) throws ParseException, JSONException {
		onVoucher((VoucherPromotion) data);
	}

	public void onVoucher(VoucherPromotion result) throws ParseException, JSONException {
		// The voucher goes to bindCoupon as a Promotion, so it shares the coupon display path,
		// including the online-use check.
		super.onData(result);
		view.bindCoupon(result);

	}
}
