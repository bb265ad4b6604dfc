/*
 * Fragment container whose fragment is a new ProfileFormFragment; buildFragment is the typed hook
 * a subclass can override to supply another one.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

public class ProfileSectionView extends FragmentContainer
{
    public ProfileSectionView(Context context)
    {
        super(context);
    }

    @Override
    protected Fragment createFragment()
    {
        return buildFragment();
    }

    protected ProfileFormFragment buildFragment()
    {
        return new ProfileFormFragment();
    }
}
