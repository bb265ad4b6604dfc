/*
 * Click handler for SaldoDescuentoCardView's "Pasar saldo descuento" button; it starts
 * PasarDescuentoActivity with the context captured at construction.
 */
package com.fs.psm.android.activities.main.home.cards;

import android.content.Context;
import android.view.View;

import com.fs.psm.android.activities.saldo.PasarDescuentoActivity;

class PasarDescuentoClickListener implements View.OnClickListener {

	final SaldoDescuentoCardView owner;
	private final Context context;

	PasarDescuentoClickListener(SaldoDescuentoCardView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		PasarDescuentoActivity.start(context);
	}
}
