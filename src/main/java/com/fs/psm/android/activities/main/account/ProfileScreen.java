/*
 * Profile screen that hosts a ProfileContentView filling the whole layout. On each resume it sends
 * a DATUSR/MiPerfil event and reloads its three sections.
 */
package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.widget.LinearLayout;

import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.PullToRefreshLayout;

public class ProfileScreen extends BaseLayout {


    /**
     * These section fields are assigned by ProfileContentView.createContentView, not by this
     * class, and stay null until that method runs.
     */
    PersonalDataDialog personalDataSection;
    ContactPreferencesSection contactSection;
    CancelAccountSection cancelSection;

    PullToRefreshLayout contentView;

    public ProfileScreen(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        contentView = new ProfileContentView(this, context);
        LayoutParams plp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(contentView, plp);
    }

    public void refreshSections() {
    	personalDataSection.loadData();
        contactSection.loadData();
        cancelSection.loadData();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
        // The event is sent on every resume, before the sections reload.
        getPsmApplication().sendEvent(getContext(), "DATUSR", "MiPerfil");
    	refreshSections();
    }

}
