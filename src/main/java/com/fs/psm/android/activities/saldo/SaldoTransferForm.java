/*
 * Builds the content of the saldo descuento transfer screen: an info text, then an amount field
 * and a phone field, each 200 dp wide and labelled, plus an Aceptar footer button. The widgets it
 * creates are stored on the owning SaldoTransferView, and SaldoTransferClickListener reads them
 * from there when the button is tapped. The listener's checks therefore rely on createContentView
 * having set those fields.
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

class SaldoTransferForm extends PullToRefreshLayout
{
  final SaldoTransferView view;

  SaldoTransferForm(SaldoTransferView view, Context context)
  {
    super(context);
    this.view = view;
  }

  @Override
  protected View createContentView(Context context)
  {
    BaseInfoView content = new BaseInfoView(context);
    ViewFactory.setHorizontalPadding(content);
    ViewFactory.setVerticalPadding(content);
    String text = "Solo tienes que indicar la cantidad de euros descuento que quieres pasar y el número de teléfono de la persona que los recibirá. Recuerda que solo podrás pasárselos a las líneas de tu mismo titular.";
    // The text view goes on the owning view, not in a local variable, so the rest of the package
    // can reach it.
    this.view.infoText = ViewFactory.createLargeText(context);
    // The text goes through Html.fromHtml, so any markup added to it is rendered, not shown.
    this.view.infoText.setText(Html.fromHtml(text));
    this.view.infoText.setPadding(0, 0, 0, ViewFactory.getVerticalMargin(context));
    content.addView(this.view.infoText);
    // TYPE_NUMBER_FLAG_DECIMAL lets the keyboard offer a decimal separator, which the movis count
    // field does not get.
    this.view.amountInput = ViewFactory.createEditText(context, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    ViewFactory.setWidth(this.view.amountInput, this.view.dpToPx(200.0F));
    content.addView(ViewFactory.createLabeledField(context, "Cuántos euros de saldo descuento quieres pasar", this.view.amountInput));
    this.view.phoneInput = ViewFactory.createEditText(context, InputType.TYPE_CLASS_PHONE);
    // The hint is nine characters long, matching the 9 that the click listener passes to
    // validatePhone.
    this.view.phoneInput.setHint("6xxxxxxxx");
    ViewFactory.setWidth(this.view.phoneInput, this.view.dpToPx(200.0F));
    content.addView(ViewFactory.createLabeledField(context, "A qué móvil los pasas", this.view.phoneInput));
    return content;
  }

  @Override
  protected View createFooterView(Context context)
  {
    Button button = ViewFactory.createFixedButton(context);
    button.setText("Aceptar");
    // The listener holds this form and reaches the inputs through its view field.
    button.setOnClickListener(new SaldoTransferClickListener(this));
    return button;
  }
}
