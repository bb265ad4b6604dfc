/*
 * Handles the Aceptar tap on the saldo descuento transfer form. It validates the phone and amount
 * fields and parses both as int. It then sends a LineTransferRequest in SALDO_DESCUENTO currency
 * through the default JSON cache, and SaldoTransferCallback receives the result. The flow mirrors
 * the movis transfer listener; only the amount field, its lower bound and the currency differ.
 */
package com.fs.psm.android.activities.saldo;

import android.view.View;

import com.fs.barcode.cache.ViewDisablingListener;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.model.request.LineTransferRequest;
import com.fs.psm.android.offers.Currency;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.dialog.MessageUtils;

class SaldoTransferClickListener
  implements View.OnClickListener
{
  final SaldoTransferForm form;

  SaldoTransferClickListener(SaldoTransferForm form)
  {
    this.form = form;
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      // both checks always run so each field shows its own error
      boolean valid = true;
      // With &=, a false phone result does not stop the amount check that follows.
      valid &= ViewFactory.validatePhone(this.form.view.phoneInput, 9);
      valid &= ViewFactory.validateDecimal(this.form.view.amountInput, "Cantidad incorrecta", 0.01D, Integer.MAX_VALUE, 0);
      if (valid)
      {
        // Integer.parseInt accepts only digits with an optional sign. Any other text throws
        // NumberFormatException, which the catch below turns into "Datos incorrectos."
        int phone = Integer.parseInt(this.form.view.phoneInput.getText().toString());
        int amount = Integer.parseInt(this.form.view.amountInput.getText().toString());
        PsmApplication application = this.form.view.getPsmApplication();
        // This is the same request type as the movis transfer; here the Currency value is
        // SALDO_DESCUENTO.
        LineTransferRequest request = new LineTransferRequest(application, this.form.getContext(), phone, amount, Currency.SALDO_DESCUENTO);
        // ViewDisablingListener gets the tapped button, ActionHandler gets the context, and
        // SaldoTransferCallback gets the parsed amount and phone for its confirmation text.
        application.getDefaultJsonCache().execute(request, new ViewDisablingListener(view), new ActionHandler(this.form.getContext()), new SaldoTransferCallback(this, amount, phone));
      }
    }
    catch (Exception e)
    {
      MessageUtils.showError(this.form.getContext(), "Club Fidelidad", "Datos incorrectos.", e);
    }
  }
}
