/*
 * Response handler for nearby ofertas: passes the list to the base handler, then to
 * MapLocationUtils.sortByDistance; nothing is stored on the application.
 */
package com.fs.psm.android;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.map.MapLocationUtils;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

class NearbyOfertasCallback extends BaseResponseHandler {
  final PsmApplication application;

  NearbyOfertasCallback(final PsmApplication application) {
    this.application = application;
  }

  /**
   * A value that is not a List throws ClassCastException before either step runs.
   */
  @Override
  public void onData(Object data) throws ParseException, JSONException {
    onNearbyOfertas((List)data);
  }

  public void onNearbyOfertas(List ofertas) throws ParseException, JSONException {
    super.onData(ofertas);
    // The base handler receives the list before it is sorted by distance.
    MapLocationUtils.sortByDistance(ofertas);
  }
}
