/*
 * Response handler that lets the base handler see the list of marcas first and then keeps it on
 * the application as PsmApplication.marcas.
 */
package com.fs.psm.android;

import com.fs.psm.android.api.BaseResponseHandler;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

class MarcasCallback extends BaseResponseHandler {
  final PsmApplication application;

  MarcasCallback(final PsmApplication application) {
    this.application = application;
  }

  /**
   * The data must be a List; any other type throws ClassCastException before the base handler
   * runs.
   */
  @Override
  public void onData(Object data) throws ParseException, JSONException {
    onMarcas((List)data);
  }

  public void onMarcas(List marcas) throws ParseException, JSONException {
    super.onData(marcas);
    // Stores the list as received and replaces any earlier one. A null list is stored as null.
    application.marcas = marcas;
  }
}
