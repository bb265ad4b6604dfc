/*
 * Activity for editing an offer filter. createIntent builds its launch intent with the current
 * filter under "filtroOferta", and onCreate sets a FilterFragmentHost as the content. The form's
 * apply button returns the edited filter as the activity result.
 */
package com.fs.psm.android.activities.filtrooferta;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.fs.psm.android.ui.BaseActivity;

public class FiltroOfertaActivity extends BaseActivity {

	protected FilterFragmentHost filterHost;

	public static Intent createIntent(Context context, OfertaFilter filter) {
		Intent intent = new Intent();
		intent.setClassName(context, FiltroOfertaActivity.class.getName());
		// A null filter leaves the extra out, and the form then starts from an empty filter.
		if (filter != null) {
			intent.putExtra("filtroOferta", filter.toBundle());
		}
		return intent;
	}

	@Override
	public void initActionBar(android.support.v7.app.ActionBar actionBar, Context context) {
		actionBar.setTitle("Filtrar ventajas");
		super.initActionBar(actionBar, context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		filterHost = new FilterFragmentHost(this);
		setContentView(filterHost);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
