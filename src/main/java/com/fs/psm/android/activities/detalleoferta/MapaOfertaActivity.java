/*
 * Shows the offer map screen by installing a DetalleOfertaContainer as the content view.
 * startOffer and offerIntent launch it with the offer id under the offerId key.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.BaseActivity;

public class MapaOfertaActivity extends BaseActivity {
  protected DetalleOfertaContainer mapView;
  
  public static void startOffer(Context ctx, Offer o) {
    ctx.startActivity(offerIntent(ctx, o));
  }

  public static Intent offerIntent(Context ctx, Offer o) {
    Intent offerIntent = new Intent();
    // Targets the activity by its class name through setClassName, which resolves to the same
    // component as new Intent(ctx, MapaOfertaActivity.class).
    offerIntent.setClassName(ctx, MapaOfertaActivity.class.getName());
    offerIntent.putExtra("offerId", o.getOfferIdAsInt());
    return offerIntent;
  }

  @Override
  public void initActionBar(android.support.v7.app.ActionBar actionBar, Context context) {
    super.initActionBar(actionBar, context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mapView = new DetalleOfertaContainer(this);
    setContentView(mapView);
  }
}
