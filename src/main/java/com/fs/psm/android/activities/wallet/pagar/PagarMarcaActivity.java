/*
 * Activity for the coupon screen of one brand. Its intent carries only the brand's id under
 * "idMarca". The hosted PagarMarcaFragment shows a CouponView, which reads that extra on resume
 * through AccountLoadCallback. The action bar title is the DiscountMode.PAGAR label.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.DiscountMode;
import com.fs.psm.android.ui.BaseActivity;

public class PagarMarcaActivity extends BaseActivity {

	protected PagarMarcaFragmentHost view;

	public static void start(Context context, Brand brand) {
		context.startActivity(createIntent(context, brand));
	}

	public static Intent createIntent(Context context, Brand brand) {
		Intent intent = new Intent();
		intent.setClassName(context, PagarMarcaActivity.class.getName());
		// Only the id number is sent; the receiving side looks the brand up again with
		// getFiltroById.
		intent.putExtra("idMarca", brand.getBrandIdNumber());
		return intent;
	}

	@Override
	public void initActionBar(android.support.v7.app.ActionBar actionBar, Context context) {
		actionBar.setTitle(DiscountMode.PAGAR.getLabel());
		super.initActionBar(actionBar, context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new PagarMarcaFragmentHost(this);
		setContentView(view);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
