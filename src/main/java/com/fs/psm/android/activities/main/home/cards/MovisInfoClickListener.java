/*
 * Help dialog for the movis card: shows a fixed explanation titled "Movis" through
 * HtmlAlertDialog.showPlain, while the discount and saldo help dialogs use showHtml.
 */
package com.fs.psm.android.activities.main.home.cards;

import android.view.View;

import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

class MovisInfoClickListener implements View.OnClickListener {

	final MovisCardView owner;

	MovisInfoClickListener(MovisCardView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String title = "Movis";
		String content = "Movis es el nombre que se ha dado a la \"moneda\" que podrás usar" +
				" para renovar tu móvil con descuento. Puedes ver cuántos tienes dentro de tu cuenta y" +
				" utilizarlos cuando quieras para renovar tu móvil con descuento.";
		HtmlAlertDialog.showPlain(owner.getContext(), title, content);
	}
}
