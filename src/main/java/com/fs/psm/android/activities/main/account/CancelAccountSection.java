/*
 * Collapsible profile section titled Darme de baja. Its content is a single full-width button that
 * opens the account-cancellation screen through CancelAccountClickListener.
 */
package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fs.psm.android.ui.CollapsibleView;
import com.fs.psm.android.ui.ViewFactory;

class CancelAccountSection extends CollapsibleView {

	final ProfileScreen owner;
	public CancelAccountSection(ProfileScreen owner, Context context) {
		super(context);
		this.owner = owner;
		setTitle("Darme de baja");
	}

	@Override
	protected View createContentView(Context ctx) {
        LinearLayout container = createContainer(ctx);
        ViewFactory.setHorizontalPadding(container);
        ViewFactory.setVerticalPadding(container);

        {
            Button cancelButton = ViewFactory.createStyledButton(ctx);
            cancelButton.setText("Darme de baja");
            // prepareButton returns the height used in the button's layout params, while the width
            // stretches to fill the container.
            int ph = ViewFactory.prepareButton(cancelButton);
            container.addView(cancelButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ph));
            cancelButton.setOnClickListener(new CancelAccountClickListener(this));
    	}

    	return container;
	}

    /**
     * No data is requested here. The method only calls getContentView() and ignores the result, so
     * refreshSections can call all three sections in the same way.
     */
    @Override
    public void loadData() {
		getContentView();
    }

}
