/*
 * Handles the response to a balance conversion made by SaldoConvertClickListener. A server error
 * shows a dialog. Received data closes the screen with a message giving the euros converted. The
 * context comes from host.host, the listener's DiscountConversionFormView, and onData casts it to
 * Activity.
 */
package com.fs.psm.android.activities.saldo;

import android.app.Activity;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.ui.dialog.MessageUtils;

import java.text.ParseException;

import org.json.JSONException;

class SaldoConvertCallback extends BaseResponseHandler<Void>
{
  final SaldoConvertClickListener host;
  /**
   * These are whole euros as parsed by the listener and are used only in the message. For example,
   * 5 gives "Acabas de convertir 5 euros en movis."
   */
  private final int amount;

  SaldoConvertCallback(SaldoConvertClickListener host, int amount)
  {
    this.host = host;
    this.amount = amount;
  }

  @Override
  public void onServerError(ServerException exception)
  {
    super.onServerError(exception);
    MessageUtils.showError(this.host.host.getContext(), "Club Fidelidad", "Error al convertir saldo descuento en movis.", exception);
  }

  @Override
  public void onData(Void data)
    throws ParseException, JSONException
  {
    super.onData(data);
    Activity activity = (Activity)this.host.host.getContext();
    String message = "Acabas de convertir " + this.amount + " euros en movis.\n"
        + "En un plazo máximo de 24 horas lo verás reflejado en tu actividad.";
    finishWithMessage(activity, "Club Fidelidad", message);
  }
}
