/*
 * Activity for the brand list. It titles the action bar with the DiscountMode.PAGAR label and
 * shows a fragment host that creates PagarFragment, whose view is BrandListView. start and
 * createIntent build an explicit intent by class name, with no extras.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.fs.psm.android.offers.DiscountMode;
import com.fs.psm.android.ui.BaseActivity;

public class PagarActivity extends BaseActivity {

	protected PagarFragmentHost view;

	@Override
	public void initActionBar(android.support.v7.app.ActionBar actionBar, Context context) {
		actionBar.setTitle(DiscountMode.PAGAR.getLabel());
		super.initActionBar(actionBar, context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new PagarFragmentHost(this);
		setContentView(view);
	}

	public static void start(Context context) {
		context.startActivity(createIntent(context));
	}

	public static Intent createIntent(Context context) {
		Intent intent = new Intent();
		// Targets this class by name within the caller's package, so no intent filter is involved.
		intent.setClassName(context, PagarActivity.class.getName());
		return intent;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
