/*
 * Layout that holds only the contact-preferences panel. The panel is created in the constructor,
 * and the init step then starts loading the saved preferences into it.
 */
package com.fs.psm.android.activities.perfil;

import android.content.Context;

import com.fs.psm.android.ui.BaseLayout;

public class ProfileFormView extends BaseLayout {
    ContactPreferencesPanel preferencesPanel;

    public ProfileFormView(Context context) {
        super(context);

        preferencesPanel = new ContactPreferencesPanel(this, context);
        addView(preferencesPanel);
    }

    @Override
    protected void onInit() {
        super.onInit();
        preferencesPanel.loadPreferences();
    }

}
