/*
 * Help dialog for the saldo card: each click builds an HTML text of four parts joined by line
 * breaks, the last two led by inline images named ic_hlp_sumar_saldo and ic_hlp_pagar_saldo. It
 * shows the text titled "Saldo descuento" through showHtml.
 */
package com.fs.psm.android.activities.main.home.cards;

import android.view.View;

import com.fs.barcode.HtmlBuilder;
import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

class SaldoInfoClickListener implements View.OnClickListener {

	final SaldoDescuentoCardView owner;

	SaldoInfoClickListener(SaldoDescuentoCardView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String title = "Saldo descuento";

		StringBuilder messageBuilder = new StringBuilder();
		messageBuilder.append("El saldo descuento es la \"moneda\" con la que podrás obtener descuentos en las ventajas de nuestras marcas colaboradoras.");
		messageBuilder.append(HtmlBuilder.lineBreak());
		messageBuilder.append("Si quieres sumar saldo descuento a tu cuenta solo tienes que disfrutar" +
				" de aquellas ventajas que lo proporcionan.");
		messageBuilder.append(HtmlBuilder.lineBreak());
		// Images are named by strings, not passed as resource ids, so these names are not checked
		// at compile time.
		messageBuilder.append(HtmlBuilder.image("ic_hlp_sumar_saldo") + " Las reconocerás porque siempre muestran este icono.");
		messageBuilder.append(HtmlBuilder.lineBreak());
		messageBuilder.append(HtmlBuilder.image("ic_hlp_pagar_saldo") + " Y si muestran este otro significa que puedes utilizar tu saldo descuento para disfrutarlas.");
		
		String content = messageBuilder.toString();
		HtmlAlertDialog.showHtml(owner.getContext(), title, content);
	}
}
