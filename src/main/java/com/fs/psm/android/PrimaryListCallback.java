package com.fs.psm.android;

import com.fs.psm.android.api.BaseResponseHandler;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

class PrimaryListCallback extends BaseResponseHandler {
  final PsmApplication application;

  PrimaryListCallback(final PsmApplication application) {
    this.application = application;
  }

  @Override
  public void onData(Object data) throws ParseException, JSONException {
    onPrimaryList((List)data);
  }

  public void onPrimaryList(List ambitos) throws ParseException, JSONException {
    super.onData(ambitos);
    // Stores the list as received and replaces any earlier one. A null list is stored as null.
    application.ambitos = ambitos;
  }
}
