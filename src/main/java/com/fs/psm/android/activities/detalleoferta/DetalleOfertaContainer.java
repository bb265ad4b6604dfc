/*
 * Fragment host for the offer map screen: createFragment delegates to createDetalleOfertaFragment,
 * a hook subclasses can override to supply a DetalleOfertaFragment subtype.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

public class DetalleOfertaContainer extends FragmentContainer {

  public DetalleOfertaContainer(Context context) {
    super(context);
  }

  @Override
  protected Fragment createFragment() {
    return createDetalleOfertaFragment();
  }

  protected DetalleOfertaFragment createDetalleOfertaFragment() {
    return new DetalleOfertaFragment();
  }

}
