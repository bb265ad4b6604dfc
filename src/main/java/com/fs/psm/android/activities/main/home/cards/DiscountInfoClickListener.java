/*
 * Opens an HTML dialog titled "Descuento en móvil" with the text that
 * DiscountCardView.bindDiscount built. The builder is read with toString on each click, so
 * anything appended later would also show.
 */
package com.fs.psm.android.activities.main.home.cards;

import android.view.View;

import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

class DiscountInfoClickListener implements View.OnClickListener {

	final DiscountCardView owner;
	private final StringBuilder message;

	DiscountInfoClickListener(DiscountCardView owner, StringBuilder message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		String title = "Descuento en móvil";
		String content = message.toString();
		HtmlAlertDialog.showHtml(owner.getContext(), title, content);
	}
}
