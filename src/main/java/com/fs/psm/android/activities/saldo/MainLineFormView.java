/*
 * Builds the main-line form shown once user data has loaded. It holds an explanatory text, an
 * identifier-type spinner, the holder id, the last six account digits (shown only for CIF) and the
 * new main phone, with an "Aceptar" footer. Every widget is stored on the LineTransferView reached
 * through the load callback, where IdentifierTypeSelectionListener and MainLineSubmitListener read
 * them. An empty header msisdn in the profile means there is no main line yet, which changes both
 * the text and the request sent later.
 */
package com.fs.psm.android.activities.saldo;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import com.fs.barcode.FormatUtils;
import com.fs.barcode.HtmlBuilder;
import com.fs.barcode.StringUtils;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.DocumentType;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.BaseInfoView;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.ViewFactory;

class MainLineFormView extends PullToRefreshLayout
{
    /**
     * The load callback that created this form; its view field is the LineTransferView that owns
     * the widget fields.
     */
    final LineTransferLoadCallback parent;
    private final UserProfile userData;
    private final PsmApplication application;

    MainLineFormView(LineTransferLoadCallback parent, Context context, UserProfile userData, PsmApplication application)
    {
        super(context);
        this.parent = parent;
        this.userData = userData;
        this.application = application;
    }

    @Override
    protected View createContentView(Context context)
    {
        BaseInfoView contentView = new BaseInfoView(context);
        ViewFactory.setHorizontalPadding(contentView);
        ViewFactory.setVerticalPadding(contentView);

        StringBuilder builder = new StringBuilder();
        // With no header msisdn the text says no main line exists. Otherwise it names the current
        // one with its country code stripped.
        if (StringUtils.isEmpty(userData.getHeaderMsisdn()))
        {
            builder.append("Actualmente no existe una línea principal asociada a tu contrato.");
            builder.append(HtmlBuilder.lineBreak());
        } else
        {
            builder.append("El móvil principal asociado a tu contrato es el " +
                FormatUtils.stripCountryCode(userData.getHeaderMsisdn()) + ".");
            builder.append(HtmlBuilder.lineBreak());
        }

        // The fixed explanation follows the status line; HtmlBuilder supplies the breaks, and
        // Html.fromHtml renders the whole string.
        builder
            .append("Ten en cuenta que todos los movis que sumen las cuentas asociadas a tu información")
            .append(" fiscal al contratar productos de Telcora se sumarán al saldo de movis del móvil")
            .append(" principal. Los movis sumados con el resto de ventajas seguirán sumándose el saldo")
            .append(" de cada línea.")
                .append(HtmlBuilder.lineBreak())
            .append("Puedes cambiar cuantas veces quieras el móvil principal. Cada vez que lo hagas, los")
            .append(" siguientes movis que acumulen tus líneas se sumarán al saldo del móvil designado")
            .append(" como principal.");
        parent.view.infoText = ViewFactory.createLargeText(context);
        parent.view.infoText.setText(Html.fromHtml(builder.toString()));
        parent.view.infoText.setPadding(0, 0, 0, ViewFactory.getVerticalMargin(context));
        contentView.addView(parent.view.infoText);

        // The spinner lists every DocumentType value. Its listener reads accountDigitsField, which
        // is created a few steps below.
        parent.view.identifierTypeSpinner = ViewFactory.createSpinner(context, DocumentType.values());
        ViewFactory.setWidth(parent.view.identifierTypeSpinner, parent.view.dpToPx(250));
        contentView.addView(ViewFactory.createLabeledField(context, "Tipo de identificador", parent.view.identifierTypeSpinner));
        parent.view.identifierTypeSpinner.setOnItemSelectedListener(new IdentifierTypeSelectionListener(this));

        parent.view.holderIdField = ViewFactory.createEditText(context, InputType.TYPE_CLASS_TEXT);
        ViewFactory.setWidth(parent.view.holderIdField, parent.view.dpToPx(200));
        contentView.addView(ViewFactory.createLabeledField(context, "Identificador del titular de la línea", parent.view.holderIdField));

        parent.view.accountDigitsField = ViewFactory.createEditText(context, InputType.TYPE_CLASS_NUMBER);
        ViewFactory.setWidth(parent.view.accountDigitsField, parent.view.dpToPx(200));
        contentView.addView(ViewFactory.createLabeledField(context, "6 últimos dígitos del número de cuenta en la que está domiciliada la factura", parent.view.accountDigitsField));
        // The account-digits row starts hidden; only selecting CIF shows it.
        View accountDigitsParent = (View)parent.view.accountDigitsField.getParent();
        accountDigitsParent.setVisibility(View.GONE);

        parent.view.newMainLineField = ViewFactory.createEditText(context, InputType.TYPE_CLASS_PHONE);
        // The hint shows the expected 9-digit mobile format, which matches the 9-digit check in
        // MainLineSubmitListener.
        parent.view.newMainLineField.setHint("6xxxxxxxx");
        ViewFactory.setWidth(parent.view.newMainLineField, parent.view.dpToPx(200));
        contentView.addView(ViewFactory.createLabeledField(context, "Nuevo móvil principal", parent.view.newMainLineField));

        return contentView;
    }

    @Override
    protected View createFooterView(Context context)
    {
        Button button = ViewFactory.createFixedButton(context);
        button.setText("Aceptar");
        // The submit listener gets the loaded profile so it can choose between the migrate and
        // cession requests from the header msisdn.
        button.setOnClickListener(new MainLineSubmitListener(this, userData, application, context));
        return button;
    }
}
