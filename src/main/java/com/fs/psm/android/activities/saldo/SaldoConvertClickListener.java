package com.fs.psm.android.activities.saldo;

import android.view.View;

import com.fs.barcode.cache.ViewDisablingListener;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.model.request.ConvertBalanceRequest;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.dialog.MessageUtils;

/**
 * Submit handler for the balance conversion form. It reads the amount from the host's parent view
 * and sends a conversion request.
 */
class SaldoConvertClickListener
  implements View.OnClickListener
{
  final DiscountConversionFormView host;

  SaldoConvertClickListener(DiscountConversionFormView host)
  {
    this.host = host;
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      // Bounds passed to the check are 0.01 to the int maximum with no decimals, as the request
      // takes whole euros as an int. If the check fails, no request is sent.
      if (ViewFactory.validateDecimal(this.host.parent.amountField, "Cantidad incorrecta", 0.01D, Integer.MAX_VALUE, 0))
      {
        int amount = Integer.parseInt(this.host.parent.amountField.getText().toString());
        PsmApplication application = PsmApplication.getInstance(this.host.parent.getActivity());
        ConvertBalanceRequest request = new ConvertBalanceRequest(application, this.host.getContext(), amount);
        // The amount is passed again to the callback only to build the success message.
        application.getDefaultJsonCache().execute(request, new ViewDisablingListener(view), new ActionHandler(this.host.getContext()), new SaldoConvertCallback(this, amount));
      }
    }
    catch (Exception e)
    {
      // Any exception from validation, parsing or dispatch ends here with one generic message.
      MessageUtils.showError(this.host.getContext(), "Club Fidelidad", "Datos incorrectos.", e);
    }
  }
}
