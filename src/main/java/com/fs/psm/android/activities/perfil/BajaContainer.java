/*
 * Container view whose fragment is a ProfileFragment. The fragment is created through
 * createContent so that a subclass can supply its own.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

public class BajaContainer extends FragmentContainer {
    public BajaContainer(Context context) {
        super(context);
    }

    @Override
    protected Fragment createFragment() {
        return createContent();
    }

    protected ProfileFragment createContent() {
        return new ProfileFragment();
    }
}
