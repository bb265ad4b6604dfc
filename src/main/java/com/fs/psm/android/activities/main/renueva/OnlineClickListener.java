/*
 * Click handler for the online-purchase card. It opens VentajasMovilActivity titled for online
 * purchase, with canje false and online true.
 */
package com.fs.psm.android.activities.main.renueva;

import android.content.Context;
import android.view.View;

class OnlineClickListener implements View.OnClickListener {
	final RenuevaContentView owner;
	private final Context context;

	OnlineClickListener(RenuevaContentView owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		VentajasMovilActivity.start(context, "Compra online directa", false, true);
	}
}
