/*
 * Fragment whose content is a new ProfileFormView2 for the given context; buildProfileView is the
 * typed hook a subclass can override to supply a different ProfileFormView2.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class ProfileFormFragment extends BaseMenuFragment
{
    @Override
    protected void onInit()
    {
        super.onInit();
    }

    @Override
    protected View createView(Context context, Bundle savedInstanceState)
    {
        return buildProfileView(context, savedInstanceState);
    }

    protected ProfileFormView2 buildProfileView(Context context, Bundle savedInstanceState)
    {
        return new ProfileFormView2(context);
    }
}
