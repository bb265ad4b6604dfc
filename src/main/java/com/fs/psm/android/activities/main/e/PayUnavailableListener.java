/*
 * Click handler for the pay row. It never starts a payment; each tap only shows a dialog saying
 * the option is not yet available.
 */
package com.fs.psm.android.activities.main.e;

import android.content.Context;
import android.view.View;

import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

class PayUnavailableListener implements View.OnClickListener {
	final CardContentView owner;
	private final Context context;

	PayUnavailableListener(CardContentView owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Uses the context captured at construction, not the clicked view's, and passes null as
		// the callback argument.
		HtmlAlertDialog.showWithCallback(context, "Mi tarjeta", "Esta opción aún no está disponible. No te preocupes, te avisaremos cuando puedas comenzar a pagar con saldo descuento en comercios.", null);
	}
}
