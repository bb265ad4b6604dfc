/*
 * Click handler for SaldoDescuentoCardView's "Convertir en movis" button; it starts
 * ConvertirDescuentoEnMovisActivity with the context captured at construction rather than the
 * clicked view's.
 */
package com.fs.psm.android.activities.main.home.cards;

import android.content.Context;
import android.view.View;

import com.fs.psm.android.activities.saldo.ConvertirDescuentoEnMovisActivity;

class ConvertirMovisClickListener implements View.OnClickListener {

	final SaldoDescuentoCardView owner;
	private final Context context;

	ConvertirMovisClickListener(SaldoDescuentoCardView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		ConvertirDescuentoEnMovisActivity.start(context);
	}
}
