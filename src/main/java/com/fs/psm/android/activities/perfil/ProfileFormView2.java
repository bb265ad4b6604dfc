/*
 * Hosts a single ProfileForm, created and added in the constructor, and starts loading the user's
 * profile from onInit so that the form fills once data arrives.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;

import com.fs.psm.android.ui.BaseLayout;

public class ProfileFormView2 extends BaseLayout
{
    ProfileForm form;

    public ProfileFormView2(Context context)
    {
        super(context);
        this.form = new ProfileForm(this, context);
        addView(form);
    }

    @Override
    protected void onInit()
    {
        super.onInit();
        form.loadUserData();
    }
}
