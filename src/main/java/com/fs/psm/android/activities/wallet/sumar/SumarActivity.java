/*
 * Opens the SUMAR brand list: the intent names only this class and carries no extras, and onCreate
 * sets a SumarPager, whose fragment shows a SumarBrandsView, as the whole content.
 */
package com.fs.psm.android.activities.wallet.sumar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.fs.psm.android.offers.DiscountMode;
import com.fs.psm.android.ui.BaseActivity;

public class SumarActivity extends BaseActivity {
	protected SumarPager contentView;

	public static void launch(Context context) {
		context.startActivity(createIntent(context));
	}

	public static Intent createIntent(Context context) {
		Intent intent = new Intent();
		intent.setClassName(context, SumarActivity.class.getName());
		return intent;
	}

	@Override
	public void initActionBar(ActionBar actionBar, Context context) {
		// The title comes from DiscountMode.SUMAR, the same mode the brand request filters on.
		actionBar.setTitle(DiscountMode.SUMAR.getLabel());
		super.initActionBar(actionBar, context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = new SumarPager(this);

		setContentView(contentView);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The switch has only a default branch, so every item is handled by BaseActivity.
		switch (item.getItemId()) {
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
