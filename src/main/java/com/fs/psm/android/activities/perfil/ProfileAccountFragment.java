/*
 * Fragment whose content is a new ProfileFormView built for the given context; buildAccountView is
 * the protected hook that a subclass can override to return its own ProfileFormView.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class ProfileAccountFragment extends BaseMenuFragment
{
    @Override
    protected void onInit()
    {
        super.onInit();
    }

    @Override
    protected View createView(Context context, Bundle savedInstanceState)
    {
        return buildAccountView(context, savedInstanceState);
    }

    protected ProfileFormView buildAccountView(Context context, Bundle savedInstanceState)
    {
        return new ProfileFormView(context);
    }
}
