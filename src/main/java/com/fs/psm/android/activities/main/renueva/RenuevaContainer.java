/*
 * Hosts the Renueva fragment in a container view. createFragment delegates to createContent so
 * that a subclass can return its own RenuevaFragment2.
 */
package com.fs.psm.android.activities.main.renueva;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

/**
 * Container view hosting the Renueva fragment.
 */
public class RenuevaContainer extends FragmentContainer {
    public RenuevaContainer(Context context) {
        super(context);
    }

    @Override
    protected Fragment createFragment() {
        return createContent();
    }

    protected RenuevaFragment2 createContent() {
        return new RenuevaFragment2();
    }
}
