/*
 * Fragment for the coupon screen: its view is a new CuponView, built through the overridable
 * createContentView, and it also supplies a help title and an HTML help message.
 */
package com.fs.psm.android.activities.cupon;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.barcode.HtmlBuilder;
import com.fs.psm.android.ui.BaseMenuFragment;

public class CuponFragment extends BaseMenuFragment {


	@Override
	protected void onInit() {
		super.onInit();
        }

	@Override
    public String getHelpTitle() {
        return "Mis cupones";
    }


    @Override
    public String getHelpMessage() {
        // Builds HTML by alternating HtmlBuilder headings with plain Spanish paragraphs, separated
        // by line breaks; five sections cover what the screen shows, conditions, how to use a
        // coupon, expiry and removal.
        StringBuilder message = new StringBuilder();

        message.append(HtmlBuilder.heading("¿Qué encuentro en mis cupones?"));
        // Paragraph text is appended raw, not escaped, so any edit must stay valid inside the HTML
        // the builder produces.
        message.append("¿En esta sección te mostramos todos tus cupones para que puedas localizarlos fácilmente cuando quieras usarlos.");
        message.append(HtmlBuilder.lineBreak());
        message.append(HtmlBuilder.heading("Quiero consultar las condiciones de mi ventaja:"));
        // Chained appends keep the bold button and section names inline with the sentence around
        // them.
        message.append("Puedes consultar las condiciones y peculiaridades de tu cupón en el apartado ")
               .append(HtmlBuilder.bold("Condiciones"))
               .append(" que encontrarás en la ficha de la ventaja.");
        message.append(HtmlBuilder.lineBreak());
        message.append(HtmlBuilder.heading("¿Cómo utilizo mi cupón?"));
        message.append("Cuando quieras utilizar uno de tus cupones solo tienes que pulsar ")
               .append(HtmlBuilder.bold("Usar cupón"))
               .append(" y se generará un código que deberás mostrar en el establecimiento.");
        message.append(HtmlBuilder.lineBreak());
        message.append(HtmlBuilder.heading("Caducidad de los cupones:"));
        message.append("Todos los cupones tienen una fecha de caducidad que podrás comprobar en su descripción.");
        message.append(HtmlBuilder.lineBreak());
        message.append(HtmlBuilder.heading("Quiero eliminar cupones de esta sección:"));
        message.append("Si quieres eliminar un cupón de Mis cupones porque ya no te interesa pulsa sobre él y deslízalo hacia la derecha.");

        // No line break follows the last section, so the message ends with the removal paragraph.
        return message.toString();
    }

	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		return createContentView(context, savedInstanceState);
	}

	protected CuponView createContentView(Context context, Bundle savedInstanceState) {
		return new CuponView(context);
	}
}
