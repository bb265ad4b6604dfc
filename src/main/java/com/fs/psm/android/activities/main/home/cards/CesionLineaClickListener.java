/*
 * Click handler for MovisCardView's "Móvil principal" button; it starts CesionLineaActivity with
 * the context captured at construction, not the clicked view's context.
 */
package com.fs.psm.android.activities.main.home.cards;

import android.content.Context;
import android.view.View;

import com.fs.psm.android.activities.saldo.CesionLineaActivity;

class CesionLineaClickListener implements View.OnClickListener {

	final MovisCardView owner;
	private final Context context;

	CesionLineaClickListener(MovisCardView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		CesionLineaActivity.start(context);
	}
}
