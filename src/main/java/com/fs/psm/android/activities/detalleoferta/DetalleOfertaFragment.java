/*
 * Fragment that shows an OfferMapFragment view and wires its embedded map. onInit adds the view's
 * mapFragment, when present, into the view's container through the child fragment manager, and
 * onResume calls initGoogleMap on every resume. Both cast getRootView to OfferMapFragment, so
 * createView must keep returning that type.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class DetalleOfertaFragment extends BaseMenuFragment {
  @Override
  protected void onInit() {
    super.onInit();
    OfferMapFragment root = (OfferMapFragment) getRootView();
    android.support.v4.app.FragmentManager fm = getChildFragmentManager();
    // Attach the embedded map fragment to its container view
    if(root.mapFragment!=null) {
      fm.beginTransaction().add(root.container.getId(), root.mapFragment).commit();
    }
  }
  
  @Override
  protected View createView(Context context, Bundle savedInstanceState) {
    return createContentView(context, savedInstanceState);
  }
  
  protected OfferMapFragment createContentView(Context context, Bundle savedInstanceState) {
    return new OfferMapFragment(context);
  }

  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }
  
  
  @Override
  public void onResume() {
    super.onResume();
    ((OfferMapFragment)getRootView()).initGoogleMap();
  }
}
