/*
 * Fragment for the per-brand coupon screen; its view is a CouponView, which starts its loads on
 * resume.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class PagarMarcaFragment extends BaseMenuFragment {

	@Override
	protected void onInit() {
		super.onInit();
	}

	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		return createCouponView(context, savedInstanceState);
	}

	/**
	 * A separate factory method, so a subclass can supply a different CouponView.
	 */
	protected CouponView createCouponView(Context context, Bundle savedInstanceState) {
		return new CouponView(context);
	}
}
