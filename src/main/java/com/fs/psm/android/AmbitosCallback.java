/*
 * Response handler that lets the base handler see the list of ambitos first and then keeps it on
 * the application as PsmApplication.ambitos.
 */
package com.fs.psm.android;

import com.fs.psm.android.api.BaseResponseHandler;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

class AmbitosCallback extends BaseResponseHandler {
  final PsmApplication application;

  AmbitosCallback(final PsmApplication application) {
    this.application = application;
  }

  /**
   * The data must be a List; any other type throws ClassCastException before the base handler
   * runs.
   */
  @Override
  public void onData(Object data) throws ParseException, JSONException {
    onAmbitos((List)data);
  }

  public void onAmbitos(List ambitos) throws ParseException, JSONException {
    super.onData(ambitos);
    // Stores the list as received and replaces any earlier one. A null list is stored as null.
    application.ambitos = ambitos;
  }
}
