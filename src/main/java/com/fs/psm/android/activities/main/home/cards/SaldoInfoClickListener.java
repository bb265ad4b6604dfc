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

		// Rebuilt on every click, in this order: intro, break, how to earn, break, earning icon
		// with its note, break, spending icon with its note.
		StringBuilder messageBuilder = new StringBuilder();
		String lineBreak = HtmlBuilder.lineBreak();
		String lineBreak2 = HtmlBuilder.lineBreak();
		String imageSumar = HtmlBuilder.image("ic_hlp_sumar_saldo");
		String lineBreak3 = HtmlBuilder.lineBreak();
		String imagePagar = HtmlBuilder.image("ic_hlp_pagar_saldo");
		messageBuilder.append("El saldo descuento es la \"moneda\" con la que podrás obtener descuentos en las ventajas de nuestras marcas colaboradoras.");
		messageBuilder.append(lineBreak);
		messageBuilder.append("Si quieres sumar saldo descuento a tu cuenta solo tienes que disfrutar" +
				" de aquellas ventajas que lo proporcionan.");
		messageBuilder.append(lineBreak2);
		messageBuilder.append(imageSumar + " Las reconocerás porque siempre muestran este icono.");
		messageBuilder.append(lineBreak3);
		messageBuilder.append(imagePagar + " Y si muestran este otro significa que puedes utilizar tu saldo descuento para disfrutarlas.");
		
		String content = messageBuilder.toString();
		// Shown as HTML so the line breaks and images render.
		HtmlAlertDialog.showHtml(owner.getContext(), title, content);
	}
}
