/*
 * Click handler for the card's help icon that shows a titled dialog explaining how to add and
 * spend discount balance.
 */
package com.fs.psm.android.activities.main.e;

import android.view.View;

import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

class CardHelpListener implements View.OnClickListener {
	final BalanceCardView cardView;

	CardHelpListener(BalanceCardView cardView) {
		super();
		this.cardView = cardView;
	}

	@Override
	public void onClick(View v) {
		// The message is an intro line, a heading and four numbered steps, joined with newline
		// characters rather than HTML tags, matching the showPlain call below.
		StringBuilder message = new StringBuilder();
		message.append("Con tu tarjeta puedes sumar y gastar saldo descuento en muchas tiendas.");
		message.append("\n");
		message.append("Cómo utilizarla:");
		message.append("\n");
		message.append("1. Elige si quieres sumar o pagar con saldo descuento.");
		message.append("\n");
		message.append("2. Elige la marca del comercio en que estás.");
		message.append("\n");
		message.append("3. Si vas a pagar con saldo descuento, utiliza un cupón que tengas creado o crea uno nuevo.");
		message.append("\n");
		message.append("4. Muestra el código al dependiente para que lo escanee. ¡Y ya está!");
		// The dialog uses the card view's own context, so it opens wherever the card was built.
		HtmlAlertDialog.showPlain(cardView.getContext(), "Mi tarjeta", message.toString());
	}
}
