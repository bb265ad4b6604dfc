/*
 * Supplies the account screen's help text and its tab view. getHelpMessage builds an HTML-style
 * string from HtmlBuilder headings, auto-links and line breaks. UserProfile.isPastCutoff() decides
 * the order and wording of its sections. createView builds the view through the overridable
 * createAccountTabs factory, and onIndexChanged passes tab selection on to that same view.
 */
package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.barcode.HtmlBuilder;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.BaseMenuFragment;

public class AccountInfoFragment extends BaseMenuFragment {
	@Override
	protected void onInit() {
		super.onInit();
	}

	@Override
	public String getHelpTitle() {
		return "Mi cuenta";
	}

	@Override
	public String getHelpMessage() {
		StringBuilder msg = new StringBuilder();

		// Past the cutoff the help opens with Perfil and has no Saldo section. Before the cutoff
		// Saldo opens the help and Perfil is added at the end by the final negated check.
		if (UserProfile.isPastCutoff()) {
			msg.append(HtmlBuilder.heading("Perfil"));
			msg.append("En " + HtmlBuilder.autoLink("Perfil") + " podrás modificar tus datos personales, ponerte en contacto con nosotros cuando lo necesites y, si así lo quieres, darte de baja de Club Ejemplo.");
		} else {
			msg.append(HtmlBuilder.heading("Saldo"));
			msg.append("En " + HtmlBuilder.autoLink("Saldo") + " podrás comprobar la cantidad de movis y saldo descuento que tienes en tu cuenta.");
		}
		
		// Each section after the first starts with a line break, so a heading does not run into
		// the previous paragraph.
		msg.append(HtmlBuilder.lineBreak());		
		msg.append(HtmlBuilder.heading("Actividad"));
		// The two Actividad texts differ only in whether they mention movis and saldo descuento,
		// matching the Saldo/Perfil choice above.
		if (UserProfile.isPastCutoff()) {
			msg.append("En " + HtmlBuilder.autoLink("Actividad") + " podrás ver todas las ventajas que has consumido así como los distintos movimientos que has realizado en Club Ejemplo.");
		} else {
			msg.append("En " + HtmlBuilder.autoLink("Actividad") + " podrás ver todas las ventajas que has consumido así como el movimiento de movis y saldo descuento que has realizado en Club Ejemplo.");
		}
		
		
		msg.append(HtmlBuilder.lineBreak());		
		msg.append(HtmlBuilder.heading("Favoritos"));
		msg.append(
			"En " + HtmlBuilder.autoLink("Favoritos") + 
			" encontrarás las ventajas que hayas marcado como favoritas." +
			" Si todavía no has marcado ninguna te animamos a que lo hagas. Así podrás localizarla fácilmente cuando quieras disfrutarla. "
		);
		msg.append(HtmlBuilder.lineBreak());		
		msg.append(HtmlBuilder.heading("Notificaciones"));
		msg.append(
			"En " + HtmlBuilder.autoLink("Notificaciones") + 
			" encontrarás todas nuestras comunicaciones para que estés totalmente informado de tu uso de Club Ejemplo" +
			" y sepas cómo sacarle el máximo partido."
		);
		// The notification lifetimes of 7 and 30 days exist only in this text, so they must be
		// edited here if those periods change.
		msg.append(HtmlBuilder.lineBreak());
		msg.append("Ten en cuenta que las notificaciones desaparecen a los 7 días de recibirlas.");
		msg.append(HtmlBuilder.lineBreak());
		msg.append(HtmlBuilder.image("ic_bandera_off"));
		msg.append(" Si hay alguna que quieras conservar, pulsa el icono con la bandera y la tendrás aquí durante 30 días.");
		
		// This is the negation of the first check, so for a given isPastCutoff() result exactly
		// one of the two Perfil blocks is emitted.
		if (!UserProfile.isPastCutoff()) {
			msg.append(HtmlBuilder.lineBreak());		
			msg.append(HtmlBuilder.heading("Perfil"));
			msg.append(
					"En " + HtmlBuilder.autoLink("Perfil") + 
					" podrás modificar tus datos personales, ponerte en contacto con nosotros cuando lo necesites y" +
					", si así lo quieres, darte de baja de Club Ejemplo."
			);
		}
		
		return msg.toString();
	}
	
	@Override
	protected View createView(Context ctx, Bundle savedInstance) {
		return createAccountTabs(ctx, savedInstance);
	}

	/**
	 * The cast holds only while the root view is the AccountTabs returned by createView. The
	 * return type of createAccountTabs keeps overrides within that type.
	 */
	@Override
	public void onIndexChanged(int newIndex) {
		((AccountTabs) getRootView()).setTabIndex(newIndex);
	}
	
	/**
	 * Overridable factory, so a subclass can supply an AccountTabs subclass without reimplementing
	 * createView.
	 */
	protected AccountTabs createAccountTabs(Context ctx, Bundle savedInstance) {
		return new AccountTabs(ctx);
	}
	
}
