/*
 * Click listener for the profile save button; each click calls ProfileForm.save, which sends the
 * profile only if validation passes.
 */
package com.fs.psm.android.activities.perfil;

import android.view.View;

class ProfileSaveClickListener implements View.OnClickListener
{
    final ProfileForm form;

    ProfileSaveClickListener(ProfileForm form)
    {
        this.form = form;
    }

    @Override
    public void onClick(View view)
    {
        form.save();
    }
}
