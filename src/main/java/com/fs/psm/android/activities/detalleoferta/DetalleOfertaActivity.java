/*
 * Hosts the offer detail screen and builds the intents that open it. The static helpers put a
 * numeric id extra under offerId, acquireId or voucherId, the same keys DetalleOfertaView.onInit
 * reads to decide what to load. acquisitionIntent sends promotions whose campaign lacks full
 * detail to the coupon screen instead. onCreate installs a DetailTabFactory as the whole content
 * view.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.fs.psm.android.activities.cupon.CuponActivity;
import com.fs.psm.android.offers.CouponPromotion;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.offers.Promotion;
import com.fs.psm.android.offers.VoucherPromotion;
import com.fs.psm.android.ui.BaseActivity;

public class DetalleOfertaActivity extends BaseActivity {
  DetailTabFactory detailView;
  
  /**
   * Takes a raw id, unlike offerIntent, which reads it from an Offer; both store it under the same
   * offerId key.
   */
  public static Intent createOfferIntent(Context context, int offerId) {
    Intent offerIntent = new Intent(context,DetalleOfertaActivity.class);
    offerIntent.putExtra("offerId", offerId);
    return offerIntent;
  }

  public static void startAcquisitionDetail(Context context, Promotion acquisition) {
    context.startActivity(acquisitionIntent(context, acquisition));
  }
  
  public static void startOffer(Context context, Offer o) {
    context.startActivity(offerIntent(context, o));
  }
  
  /**
   * Example: a CouponPromotion whose campaign is at full detail yields an intent for this activity
   * with acquireId set to the coupon's id number, and a VoucherPromotion gets voucherId instead.
   */
  public static Intent acquisitionIntent(Context context, Promotion acquisition) {
    Intent intent;
    // Campaigns without full detail open the coupon screen directly
    if (!acquisition.getCampaign().isAtLeast(DetailLevel.FULL)) {
      intent = CuponActivity.createCouponIntent(context, acquisition);
    } else {
      intent = new Intent(context, DetalleOfertaActivity.class);
      if (acquisition instanceof CouponPromotion) {
        intent.putExtra("acquireId", acquisition.getIdNumber());
      }
      if (acquisition instanceof VoucherPromotion) {
        intent.putExtra("voucherId", acquisition.getIdNumber());
      }
    }
    return intent;
  }
  
  public static Intent offerIntent(Context context, Offer o) {
    Intent offerIntent = new Intent(context, DetalleOfertaActivity.class);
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
    detailView = new DetailTabFactory(this);
    setContentView(detailView);
  }

  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }
  
}
