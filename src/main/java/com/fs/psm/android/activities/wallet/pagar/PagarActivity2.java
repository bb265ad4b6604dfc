/*
 * Opens the pay screen for one wallet pay code: launch or createIntent builds an explicit intent
 * carrying the code's ids, onCreate sets a PagarPager as the whole content, and the PagarView
 * inside reads those ids back from the activity's intent.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.fs.psm.android.offers.DiscountMode;
import com.fs.psm.android.offers.WalletPayCode;
import com.fs.psm.android.ui.BaseActivity;

public class PagarActivity2 extends BaseActivity {
	
	
	/**
	 * Content view built in onCreate; its fragment is a PagarFragment2, whose view is the
	 * PagarView that shows the code.
	 */
	protected PagarPager tabs;

	public static void launch(Context context, WalletPayCode walletPayCode) {
		context.startActivity(createIntent(context, walletPayCode));
	}

	/**
	 * Explicit intent by class name. The pay code goes in as extra "idPaycode" and its brand as
	 * "idMarca", which PagarView reads back. walletPayCode must not be null.
	 */
	public static Intent createIntent(Context context,
			WalletPayCode walletPayCode) {
		Intent intent = new Intent();
		intent.setClassName(context, PagarActivity2.class.getName());
		intent.putExtra("idPaycode", walletPayCode.getPayCode());
		intent.putExtra("idMarca", walletPayCode.getOwner().getBrandIdNumber());
		return intent;
	}

	@Override
	public void initActionBar(ActionBar actionBar, Context context) {
		actionBar.setTitle(DiscountMode.PAGAR.getLabel());
		super.initActionBar(actionBar, context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tabs = new PagarPager(this);

		setContentView(tabs);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The switch has only a default branch, so every menu item is handled by BaseActivity.
		switch (item.getItemId()) {
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
