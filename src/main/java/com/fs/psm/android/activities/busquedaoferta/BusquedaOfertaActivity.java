/*
 * Hosts the offer search screen, whose whole content is a BusquedaOfertaPager; what gets searched
 * comes from the launching intent's extras, which BusquedaOfertaView reads later.
 */
package com.fs.psm.android.activities.busquedaoferta;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.ui.BaseActivity;

public class BusquedaOfertaActivity extends BaseActivity {

	/**
	 * Fills the "idMarca" and "allowSingleResult" extras that loadFromIntent checks; passing false
	 * lets a search with exactly one result open that offer's detail screen instead.
	 */
	public static void startWithBrand(Context context, Brand marca, boolean singleResult){
		Intent intent = new Intent();
		intent.setClassName(context, BusquedaOfertaActivity.class.getName());
		intent.putExtra("idMarca", marca.getBrandIdNumber());
		intent.putExtra("allowSingleResult", singleResult);
		context.startActivity(intent);
	}

	BusquedaOfertaPager content;

	@Override
	public void initActionBar(final ActionBar ab, final Context context) {
		super.initActionBar(ab, context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = new BusquedaOfertaPager(this);
		setContentView(content);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
