/*
 * Handler for loading an acquired coupon: it casts the data to CouponPromotion, passes it to the
 * base LoadingHandler, then binds it into CuponView. A server error closes the hosting activity
 * after base handling.
 */
package com.fs.psm.android.activities.cupon;

import android.app.Activity;

import com.fs.psm.android.api.LoadingHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.CouponPromotion;
import com.fs.psm.android.ui.LoadingLayout;

import java.text.ParseException;

import org.json.JSONException;

class CuponAcquireCallback extends LoadingHandler {
	final CuponView view;

	CuponAcquireCallback(CuponView view, LoadingLayout loadingLayout, boolean tapToRetry){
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
		onCoupon((CouponPromotion) data);
	}

	public void onCoupon(CouponPromotion result) throws ParseException, JSONException {
		// The base handler processes the result before the view is bound, the same order the
		// voucher callback uses.
		super.onData(result);
		view.bindCoupon(result);

	}
}
