/*
 * Menu fragment for phone renewal. It supplies a help title and an HTML help message, and creates
 * a RenuevaView as its content through the overridable createRenuevaView.
 */
package com.fs.psm.android.activities.main.renueva;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.barcode.FormatUtils;
import com.fs.barcode.HtmlBuilder;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.BaseMenuFragment;

/**
 * Fragment de renovación de móvil.
 */
public class RenuevaFragment extends BaseMenuFragment {
	@Override
	protected void onInit() {
		super.onInit();
	}

	@Override
	public String getHelpTitle() {
		return "Renueva tu móvil";
	}

	/**
	 * Builds HTML with two headed sections. The exchange section's opening line depends on the
	 * cutoff, and the online section's text is fixed.
	 */
	@Override
	public String getHelpMessage() {
		//Construir el mensaje.
		StringBuilder message = new StringBuilder();
		
		//Parte de canje.
		message.append(HtmlBuilder.heading("Canje Orbitel"));
		
		//Comprobar el saldo.
		if (UserProfile.isPastCutoff()) {
			UserProfile profile = PsmApplication.getProfile();
			double movisEuros = profile.getMovisEuros();
			if (movisEuros > 0d) {
				// This branch ends with its own br, and the next line adds another. When the euro
				// amount is zero or less, nothing is appended and the heading is followed directly
				// by that line break.
				message.append(String.format("Usa tus %s€ de descuento en móvil.", FormatUtils.formatAmount(movisEuros)) + "<br>");
			}
		} else {
			message.append("Usa tus movis para conseguir un móvil nuevo con descuento:");
		}
		message.append(HtmlBuilder.lineBreak());
		message.append("- Móviles libres.");
		message.append(HtmlBuilder.lineBreak());
		message.append("- Paga cómodamente a plazos o al contado en tu Factura Orbitel.");
		message.append(HtmlBuilder.lineBreak());
		message.append("- Recógelo en tu Tienda Orbitel.");
		message.append(HtmlBuilder.lineBreak());
		message.append("- Con la garantía de Orbitel.");
		message.append(HtmlBuilder.lineBreak());
		// A double break separates the two sections.
		message.append(HtmlBuilder.lineBreak());
		
		//Compra directa.
		message.append(HtmlBuilder.heading("Compra directa online"));
		message.append("Nuestra tienda de móviles para todos:");
		message.append(HtmlBuilder.lineBreak());
		message.append("- Móviles libres.");
		message.append(HtmlBuilder.lineBreak());
		message.append("- Paga con tu tarjeta de crédito o débito.");
		message.append(HtmlBuilder.lineBreak());
		message.append("- Te lo enviamos gratis donde quieras.");
		message.append(HtmlBuilder.lineBreak());
		message.append("- Con la garantía de Orbitel.");
		// No trailing break follows the last item.
		return message.toString();
	}

	@Override
	protected View createView(Context context, Bundle data) {
		return createRenuevaView(context, data);
	}

	protected RenuevaView createRenuevaView(Context context, Bundle data) {
		return new RenuevaView(context);
	}
}
