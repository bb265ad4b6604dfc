package com.fs.psm.android.activities.saldo;

import android.view.View;

import com.fs.barcode.cache.ViewDisablingListener;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.model.request.LineTransferRequest;
import com.fs.psm.android.offers.Currency;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.dialog.MessageUtils;

/**
 * Validates phone and amount, then sends a line transfer of discount balance.
 */
class SaldoTransferClickListener
  implements View.OnClickListener
{
  final SaldoTransferForm form;

  SaldoTransferClickListener(SaldoTransferForm paramSaldoTransferForm)
  {
    this.form = paramSaldoTransferForm;
  }

  @Override
  public void onClick(View paramView)
  {
    try
    {
      // both checks always run so each field shows its own error
      boolean valid = true;
      // 9 is the required phone length. A nine-digit number is at most 999999999, which fits in an
      // int.
      valid &= ViewFactory.validatePhone(this.form.view.phoneInput, 9);
      valid &= ViewFactory.validateDecimal(this.form.view.amountInput, "Cantidad incorrecta", 0.01D, Integer.MAX_VALUE, 0);
      if (valid)
      {
        int j = Integer.parseInt(this.form.view.phoneInput.getText().toString());
        int k = Integer.parseInt(this.form.view.amountInput.getText().toString());
        PsmApplication localPsmApplication = this.form.view.getPsmApplication();
        // The request takes the phone before the amount. Currency.SALDO_DESCUENTO selects the
        // unit.
        LineTransferRequest request = new LineTransferRequest(localPsmApplication, this.form.getContext(), j, k, Currency.SALDO_DESCUENTO);
        // The callback takes the amount first and the phone second, the reverse of the request
        // constructor.
        localPsmApplication.getDefaultJsonCache().execute(request, new ViewDisablingListener(paramView), new ActionHandler(this.form.getContext()), new SaldoTransferCallback(this, k, j));
      }
    }
    catch (Exception localException)
    {
      // Any exception from validation, parsing or dispatch gets the same generic message.
      MessageUtils.showError(this.form.getContext(), "Club Fidelidad", "Datos incorrectos.", localException);
    }
  }
}
