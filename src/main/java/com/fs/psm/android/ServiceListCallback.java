package com.fs.psm.android;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.map.MapLocationUtils;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

class ServiceListCallback extends BaseResponseHandler {
  final PsmApplication application;

  ServiceListCallback(final PsmApplication application) {
    this.application = application;
  }

  @Override
  public void onData(Object data) throws ParseException, JSONException {
    onServiceList((List)data);
  }

  public void onServiceList(List tiendas) throws ParseException, JSONException {
    super.onData(tiendas);
    // The base handler receives the list before it is sorted by distance.
    MapLocationUtils.sortByDistance(tiendas);
  }
}
