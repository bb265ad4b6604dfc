/*
 * Activity hosting the renewal detail screen. Static helpers build and fire an intent carrying an
 * optional action bar title and the canje and online flags. These are the same keys
 * RenuevaDetailView.onInit reads from its activity's intent.
 */
package com.fs.psm.android.activities.main.renueva;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.fs.psm.android.ui.BaseActivity;

public class VentajasMovilActivity extends BaseActivity {
	protected RenuevaContainer contentView;
	
	public static Intent createIntent(Context context, String title, boolean canje, boolean online) {
		Intent result = new Intent(context, VentajasMovilActivity.class);
		// A null title leaves the actionBarTitle extra out entirely, while both flags are always
		// added.
		if (title != null) {
			result.putExtra("actionBarTitle", title);
		}
		result.putExtra("canje", canje);
		result.putExtra("online", online);
		return result;
	}
	
	public static void start(Context context, String title, boolean canje, boolean online) {
		Intent intent = createIntent(context, title, canje, online);
		// No intent flags are added; the listeners pass the context their views were built with.
		context.startActivity(intent);
	}

	@Override
	public void initActionBar(android.support.v7.app.ActionBar actionBar, Context context) {
		// A fixed title is set before delegating to the base action bar setup.
		actionBar.setTitle("Renueva tu móvil");
		super.initActionBar(actionBar, context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view is built only after super.onCreate has run.
		contentView = new RenuevaContainer(this);
		setContentView(contentView);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
