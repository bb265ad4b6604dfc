/*
 * Menu fragment whose content is a CouponListView, built through an overridable factory method;
 * savedInstanceState is passed along but not used.
 */
package com.fs.psm.android.activities.main.coupons;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class CouponsFragment extends BaseMenuFragment {
	@Override
	protected void onInit() {
		super.onInit();
	}
	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		return createCouponListView(context, savedInstanceState);
	}	
	protected CouponListView createCouponListView(Context context, Bundle savedInstanceState){
		return new CouponListView(context);
	}

}
