/*
 * Hosts the coupon screen, whose content is a CuponPager. The static helpers build intents
 * carrying either "acquireId" or "voucherId", and CuponView reads those keys on init to choose
 * which promotion to load.
 */
package com.fs.psm.android.activities.cupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.fs.psm.android.offers.CouponPromotion;
import com.fs.psm.android.offers.Promotion;
import com.fs.psm.android.offers.VoucherPromotion;
import com.fs.psm.android.ui.BaseActivity;

public class CuponActivity extends BaseActivity {

	public static void startById(Context context, int voucherId) {
		Intent intent = createVoucherIntent(context, voucherId);
		context.startActivity(intent);
	}

	public static void startByCoupon(Context context, Promotion coupon) {
		Intent intent = createCouponIntent(context, coupon);
		context.startActivity(intent);
	}

	/**
	 * startById goes through here, so a bare id is always treated as a voucher.
	 */
	public static Intent createVoucherIntent(Context context, int voucherId) {
		Intent intent = new Intent(context, CuponActivity.class);
		intent.putExtra("voucherId", voucherId);
		return intent;
	}

	/**
	 * The extra key depends on the promotion's runtime class: CouponPromotion gets "acquireId" and
	 * VoucherPromotion gets "voucherId". Any other subclass yields an intent with neither key, and
	 * CuponView then starts no load.
	 */
	public static Intent createCouponIntent(Context context, Promotion coupon) {
		Intent intent = new Intent(context, CuponActivity.class);
		if (coupon instanceof CouponPromotion)
			intent.putExtra("acquireId", coupon.getIdNumber());
		if (coupon instanceof VoucherPromotion)
			intent.putExtra("voucherId", coupon.getIdNumber());
		return intent;
	}

	CuponPager content;

	@Override
	public void initActionBar(final ActionBar ab, final Context context) {
		super.initActionBar(ab, context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = new CuponPager(this);
		setContentView(content);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
