/*
 * Keeps the "none" box of a ContactPreferencesPanel in step with its three channel boxes. On any
 * toggle it rechecks all three boxes, not only the one that changed.
 */
package com.fs.psm.android.activities.perfil;

import android.widget.CompoundButton;

class InterestCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final ContactPreferencesPanel form;

    InterestCheckListener(ContactPreferencesPanel form)
    {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        boolean checked = form.androidCheck.isChecked()
            || form.emailCheck.isChecked()
            || form.smsCheck.isChecked();
        // With no channel checked, "none" is forced on and disabled so it cannot be cleared. Once
        // any channel is on, "none" is unchecked and enabled.
        form.noneCheck.setChecked(!checked);
        form.noneCheck.setEnabled(checked);
    }
}
