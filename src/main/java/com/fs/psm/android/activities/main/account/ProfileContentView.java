/*
 * Pull-to-refresh content for the profile screen, made of a separator followed by the
 * personal-data, contact-preferences and cancel-account sections at full width. Each section is
 * created here and stored in the owning ProfileScreen's fields, which is how ProfileScreen reaches
 * them later.
 */
package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.fs.psm.android.ui.CollapsibleView;
import com.fs.psm.android.ui.PullToRefreshLayout;

class ProfileContentView extends PullToRefreshLayout {
	final ProfileScreen screen;
	
	ProfileContentView(ProfileScreen screen, Context context) {
		super(context);
		this.screen = screen;
	}

	@Override
	protected View createContentView(Context ctx) {
        LinearLayout container = new LinearLayout(ctx);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(CollapsibleView.createSeparator(ctx));
    	{
	    	// The section is written straight into ProfileScreen. refreshSections uses these three
	    	// fields, so it depends on this method having run first.
	    	screen.personalDataSection = new PersonalDataDialog(screen, ctx);
	        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    	container.addView(screen.personalDataSection, plp);
    	}
    	{
	    	screen.contactSection = new ContactPreferencesSection(screen, ctx);
	        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    	container.addView(screen.contactSection, plp);
    	}

    	{
	    	screen.cancelSection = new CancelAccountSection(screen, ctx);
	        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    	container.addView(screen.cancelSection, plp);
    	}

        return container;
	} 
}
