/*
 * Click handler for the exchange card. It opens VentajasMovilActivity titled for exchange, with
 * canje true and online false.
 */
package com.fs.psm.android.activities.main.renueva;

import android.content.Context;
import android.view.View;

class CanjeClickListener implements View.OnClickListener {
	final RenuevaContentView owner;
	private final Context context;

	CanjeClickListener(RenuevaContentView owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		VentajasMovilActivity.start(context, "Canje Orbitel", true, false);
	}
}
