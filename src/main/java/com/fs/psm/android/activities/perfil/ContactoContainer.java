/*
 * Container view whose fragment is a ProfileAccountFragment. The fragment is built through
 * createContent so that a subclass can swap it.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

public class ContactoContainer extends FragmentContainer {
    public ContactoContainer(Context context) {
        super(context);
    }

    @Override
    protected Fragment createFragment() {
        return createContent();
    }

    protected ProfileAccountFragment createContent() {
        return new ProfileAccountFragment();
    }
}
