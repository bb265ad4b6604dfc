/*
 * Fragment container whose fragment is a new OfertaDetailFragment. createOfferFragment is the hook
 * a subclass can override to return a different detail fragment.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

public class DetailTabFactory extends FragmentContainer {

    public DetailTabFactory(Context context) {
        super(context);
    }

    @Override
    protected Fragment createFragment() {
        return createOfferFragment();
    }

    protected OfertaDetailFragment createOfferFragment() {
        return new OfertaDetailFragment();
    }

}
