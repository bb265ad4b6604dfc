/*
 * Fragment for the Renueva screen, whose help text depends on two modes read from the launching
 * intent; canje defaults to true and online to false. The help title picks one of three strings
 * from the pair. The help message appends one HTML section per enabled mode, with two line breaks
 * between them when both are on. The view is a RenuevaDetailView built through createContent.
 */
package com.fs.psm.android.activities.main.renueva;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fs.barcode.FormatUtils;
import com.fs.barcode.HtmlBuilder;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.BaseMenuFragment;

public class RenuevaFragment2 extends BaseMenuFragment {
    boolean canjeMode;
    boolean onlineMode;

    @Override
    protected void onInit() {
        super.onInit();
        // The modes are read during init, so the help methods reflect the intent only after onInit
        // has run.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        canjeMode = bundle.getBoolean("canje", true);
        onlineMode = bundle.getBoolean("online", false);
    }

    @Override
    public String getHelpTitle() {
        // For example, canje true with online false gives the first title and the reverse gives
        // the second; both true or both false fall through to the last.
        if (canjeMode && !onlineMode) {
            return "Canje Ondanet";
        } else if (!canjeMode && onlineMode) {
            return "Compra online directa";
        } else {
            return "Renueva tu móvil";
        }
    }

    @Override
    public String getHelpMessage() {
        StringBuilder message = new StringBuilder();
        if (canjeMode) {
            message.append(HtmlBuilder.heading("Canje Ondanet"));
            // Past the cutoff, the lead line shows the profile's euro balance as formatted by
            // formatAmount, and it is left out when that balance is zero or negative. Before the
            // cutoff, a fixed movis sentence is used instead.
            if (UserProfile.isPastCutoff()) {
                UserProfile psm = PsmApplication.getProfile();
                double movisEuros = psm.getMovisEuros();
                if (movisEuros > 0) {
                    message.append(String.format("Usa tus %s€ de descuento en móvil.",
                            FormatUtils.formatAmount(movisEuros)));
                    message.append(HtmlBuilder.lineBreak());
                }
            } else {
                message.append("Usa tus movis para conseguir un móvil nuevo con descuento:");
                message.append(HtmlBuilder.lineBreak());
            }
            message.append("- Móviles libres.");
            message.append(HtmlBuilder.lineBreak());
            message.append("- Paga cómodamente a plazos o al contado en tu Factura Ondanet.");
            message.append(HtmlBuilder.lineBreak());
            message.append("- Recógelo en tu Tienda Ondanet.");
            message.append(HtmlBuilder.lineBreak());
            message.append("- Con la garantía de Ondanet.");
        }
        // The separating breaks are added only when both sections are present. With neither mode
        // enabled, the message is an empty string.
        if (canjeMode && onlineMode) {
            message.append(HtmlBuilder.lineBreak());
            message.append(HtmlBuilder.lineBreak());
        }
        if (onlineMode) {
            message.append(HtmlBuilder.heading("Compra directa online"));
            message.append("Nuestra tienda de móviles para todos:");
            message.append(HtmlBuilder.lineBreak());
            message.append("- Móviles libres.");
            message.append(HtmlBuilder.lineBreak());
            message.append("- Paga con tu tarjeta de crédito o débito.");
            message.append(HtmlBuilder.lineBreak());
            message.append("- Te lo enviamos gratis donde quieras.");
            message.append(HtmlBuilder.lineBreak());
            message.append("- Con la garantía de Ondanet.");
        }
        return message.toString();
    }

    @Override
    protected View createView(Context context, Bundle bundle) {
        return createContent(context, bundle);
    }

    protected RenuevaDetailView createContent(Context context, Bundle bundle) {
        return new RenuevaDetailView(context);
    }

}
