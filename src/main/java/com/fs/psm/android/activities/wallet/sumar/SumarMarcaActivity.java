/*
 * Opens the card screen for one brand: createIntent stores the brand's id as "idMarca", and
 * onCreate sets a SumarMarcaPager, whose SumarCardFragment shows a SumarCardView that reads the id
 * back.
 */
package com.fs.psm.android.activities.wallet.sumar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.DiscountMode;
import com.fs.psm.android.ui.BaseActivity;

public class SumarMarcaActivity extends BaseActivity {
	protected SumarMarcaPager contentView;

	public static void launch(Context context, Brand brand) {
		context.startActivity(createIntent(context, brand));
	}

	public static Intent createIntent(Context context, Brand brand) {
		Intent intent = new Intent();
		intent.setClassName(context, SumarMarcaActivity.class.getName());
		// Only the numeric id travels; SumarCardView looks the Brand up again from the
		// application's filters. SumarBrandClickListener passes only brands with ids above zero.
		intent.putExtra("idMarca", brand.getBrandIdNumber());
		return intent;
	}

	@Override
	public void initActionBar(ActionBar actionBar, Context context) {
		actionBar.setTitle(DiscountMode.SUMAR.getLabel());
		super.initActionBar(actionBar, context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = new SumarMarcaPager(this);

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
