/*
 * Reports how a saldo descuento transfer request sent by SaldoTransferClickListener turned out. A
 * server error shows an error dialog. When data arrives, the screen closes with a confirmation
 * naming the euros and the phone they went to. The context comes through the listener's form, and
 * onData casts it to Activity, so that form must belong to an Activity.
 */
package com.fs.psm.android.activities.saldo;

import android.app.Activity;

import com.fs.barcode.cache.Job;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.ui.dialog.MessageUtils;

import java.text.ParseException;

import org.json.JSONException;

class SaldoTransferCallback extends BaseResponseHandler<Void>
{
  final SaldoTransferClickListener listener;
  private final int amount;
  /**
   * The phone is kept as an int, so the message prints it in plain decimal digits, for example
   * 612345678, with no leading zeros.
   */
  private final int phone;

  SaldoTransferCallback(SaldoTransferClickListener listener, int amount, int phone)
  {
    this.listener = listener;
    this.amount = amount;
    this.phone = phone;
  }

  @Override
  public void onServerError(ServerException exception)
  {
    super.onServerError(exception);
    MessageUtils.showError(this.listener.form.getContext(), "Club Fidelidad", "Error al pasar saldo descuento.", exception);
  }

  @Override
  public void onData(Void data)
    throws ParseException, JSONException
  {
    super.onData(data);
    Activity activity = (Activity)this.listener.form.getContext();
    String message = "Acabas de pasar " + this.amount + " euros al " + this.phone + ".\n"
        + "En un plazo máximo de 24 horas lo verás reflejado en tu actividad.";
    finishWithMessage(activity, "Club Fidelidad", message);
  }

  @Override
  public void onFinish(Job job)
  {
    super.onFinish(job);
  }
}
