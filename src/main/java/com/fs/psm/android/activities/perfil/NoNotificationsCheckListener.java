/*
 * Makes the opt-out box exclusive: checking it clears the three channel boxes and then disables
 * the opt-out box itself.
 */
package com.fs.psm.android.activities.perfil;

import android.widget.CompoundButton;

class NoNotificationsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ContactPreferencesPanel panel;

    NoNotificationsCheckListener(ContactPreferencesPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean value) {
        // The box's current state is read rather than the value argument, and unchecking it does
        // nothing here.
        if (panel.noneCheck.isChecked()) {
            panel.androidCheck.setChecked(false);
            panel.emailCheck.setChecked(false);
            panel.smsCheck.setChecked(false);

            panel.noneCheck.setEnabled(false);
        }
    }
}
