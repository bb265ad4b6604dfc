/*
 * Handles the Aceptar tap on the movis transfer form. It validates the phone and count fields and
 * parses both as int. It then sends a LineTransferRequest in MOVIS currency through the
 * application's default JSON cache, and MovisTransferCallback receives the result. The tapped view
 * goes to a ViewDisablingListener for the job.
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

class MovisTransferClickListener
  implements View.OnClickListener
{
  final MovisTransferForm form;

  MovisTransferClickListener(MovisTransferForm form)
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
      // Using &= instead of && keeps the second check from being skipped after a false result.
      valid &= ViewFactory.validatePhone(this.form.view.phoneInput, 9);
      // The count's lower bound is 1.0, while the saldo amount's lower bound is 0.01.
      valid &= ViewFactory.validateDecimal(this.form.view.countInput, "Cantidad incorrecta", 1.0D, Integer.MAX_VALUE, 0);
      if (valid)
      {
        // A nine-digit phone such as 612345678 fits in an int, whose maximum is 2147483647. Text
        // that Integer.parseInt rejects throws NumberFormatException and lands in the catch below.
        int phone = Integer.parseInt(this.form.view.phoneInput.getText().toString());
        int count = Integer.parseInt(this.form.view.countInput.getText().toString());
        PsmApplication application = this.form.view.getPsmApplication();
        LineTransferRequest request = new LineTransferRequest(application, this.form.getContext(), phone, count, Currency.MOVIS);
        application.getDefaultJsonCache().execute(request, new ViewDisablingListener(view), new ActionHandler(this.form.getContext()), new MovisTransferCallback(this, count, phone));
      }
    }
    catch (Exception e)
    {
      // Any exception before execute, whether from parsing or from building the request, ends here
      // with a generic message, and nothing is sent.
      MessageUtils.showError(this.form.getContext(), "Club Fidelidad", "Datos incorrectos.", e);
    }
  }
}
