/*
 * Forwards a save tap to the panel, which copies the check boxes into the profile and sends it.
 */
package com.fs.psm.android.activities.perfil;

import android.view.View;

class SavePreferencesClickListener implements View.OnClickListener {
    final ContactPreferencesPanel panel;

    SavePreferencesClickListener(ContactPreferencesPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.save();
    }
}
