/*
 * Reports how a movis transfer request sent by MovisTransferClickListener turned out. A server
 * error shows an error dialog. When data arrives, the screen closes with a confirmation that names
 * the count and the phone it went to. The context is reached through the listener's form, and
 * onData casts it to Activity, so the form must sit in an Activity when the response comes back.
 */
package com.fs.psm.android.activities.saldo;

import android.app.Activity;

import com.fs.barcode.cache.Job;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.ui.dialog.MessageUtils;

import java.text.ParseException;

import org.json.JSONException;

class MovisTransferCallback extends BaseResponseHandler<Void>
{
  final MovisTransferClickListener listener;
  /**
   * Both values were already parsed by the listener and are used only in the success text. For
   * example, 50 and 612345678 give "Acabas de pasar 50 movis al 612345678."
   */
  private final int count;
  private final int phone;

  MovisTransferCallback(MovisTransferClickListener listener, int count, int phone)
  {
    this.listener = listener;
    this.count = count;
    this.phone = phone;
  }

  @Override
  public void onServerError(ServerException exception)
  {
    super.onServerError(exception);
    MessageUtils.showError(this.listener.form.getContext(), "Club Fidelidad", "Error al pasar movis.", exception);
  }

  @Override
  public void onData(Void data)
    throws ParseException, JSONException
  {
    super.onData(data);
    Activity activity = (Activity)this.listener.form.getContext();
    String message = "Acabas de pasar " + this.count + " movis al " + this.phone + ".\n"
        + "En un plazo máximo de 24 horas lo verás reflejado en tu actividad.";
    finishWithMessage(activity, "Club Fidelidad", message);
  }

  @Override
  public void onFinish(Job job)
  {
    super.onFinish(job);
  }
}
