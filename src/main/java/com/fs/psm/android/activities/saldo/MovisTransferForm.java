/*
 * Builds the content of the movis transfer screen: an info text, then a count field and a phone
 * field, each 200 dp wide and labelled, plus an Aceptar footer button. The widgets it creates are
 * stored on the owning MovisTransferView, and MovisTransferClickListener reads them from there on
 * each tap. The listener therefore depends on createContentView having filled those fields.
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

class MovisTransferForm extends PullToRefreshLayout
{
  final MovisTransferView view;

  MovisTransferForm(MovisTransferView view, Context context)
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
    String text = "Solo tienes que indicar la cantidad de movis que quieres pasar y el número de teléfono de la persona que los recibirá. Recuerda que solo podrás pasárselos a las líneas de tu mismo titular.";
    // The text view is kept on the owning view instead of in a local variable, so other classes in
    // the package can reach it.
    this.view.infoText = ViewFactory.createLargeText(context);
    // Html.fromHtml renders any markup placed in the text.
    this.view.infoText.setText(Html.fromHtml(text));
    this.view.infoText.setPadding(0, 0, 0, ViewFactory.getVerticalMargin(context));
    content.addView(this.view.infoText);
    // TYPE_CLASS_NUMBER without the decimal flag offers digits only. This matches the whole count
    // that the listener parses with Integer.parseInt.
    this.view.countInput = ViewFactory.createEditText(context, InputType.TYPE_CLASS_NUMBER);
    ViewFactory.setWidth(this.view.countInput, this.view.dpToPx(200.0F));
    content.addView(ViewFactory.createLabeledField(context, "Cuántos movis quieres pasar", this.view.countInput));
    // The hint has nine characters, the same number the click listener passes to validatePhone.
    this.view.phoneInput = ViewFactory.createEditText(context, InputType.TYPE_CLASS_PHONE);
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
    // The listener keeps this form so it can reach the fields, through view, and the context.
    button.setOnClickListener(new MovisTransferClickListener(this));
    return button;
  }
}
