/*
 * Builds the form for converting discount balance into movis: an info text and a decimal amount
 * field, above a fixed "Aceptar" button whose clicks go to SaldoConvertClickListener. The widgets
 * are stored in the parent DiscountConversionView's fields rather than here. Code holding the
 * parent can read them only after createContentView has run.
 */
package com.fs.psm.android.activities.saldo;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import com.fs.psm.android.ui.BaseInfoView;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.ViewFactory;

class DiscountConversionFormView extends PullToRefreshLayout
{
    /**
     * The DiscountConversionView that receives infoText and amountField and provides dp
     * conversion.
     */
    final DiscountConversionView parent;

    DiscountConversionFormView(DiscountConversionView parent, Context context)
    {
        super(context);
        this.parent = parent;
    }

    @Override
    protected View createContentView(Context context)
    {
        BaseInfoView contentView = new BaseInfoView(context);
        ViewFactory.setHorizontalPadding(contentView);
        ViewFactory.setVerticalPadding(contentView);

        String text = "Indica la cantidad de saldo descuento que quieres convertir en movis. Recuerda que debe ser una línea de contrato registrada en Ventajas Telcora";
        parent.infoText = ViewFactory.createLargeText(context);
        // The text goes through Html.fromHtml, so it renders as HTML.
        parent.infoText.setText(Html.fromHtml(text));
        // The bottom padding equals the standard vertical margin, which separates the text from
        // the field below.
        parent.infoText.setPadding(0, 0, 0, ViewFactory.getVerticalMargin(context));
        contentView.addView(parent.infoText);

        // The keyboard allows digits and a decimal point, for example 12.5, but no minus sign,
        // since the signed flag is not set.
        parent.amountField = ViewFactory.createEditText(context, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The field is 200dp wide, converted to pixels by the parent.
        ViewFactory.setWidth(parent.amountField, parent.dpToPx(200));
        contentView.addView(ViewFactory.createLabeledField(context, "Cuántos euros de saldo descuento quieres pasar", parent.amountField));

        return contentView;
    }

    @Override
    protected View createFooterView(Context context)
    {
        Button button = ViewFactory.createFixedButton(context);
        button.setText("Aceptar");
        button.setOnClickListener(new SaldoConvertClickListener(this));
        return button;
    }
}
