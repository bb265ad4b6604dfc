/*
 * Builds either a PagedTabHost or a TabBarLayout from ViewFactory.TABBER_STYLE and fills the whole
 * view with it.
 */
package com.fs.psm.android.ui;

import android.content.Context;

/**
 * Screen root that shows its pages either as tabs (PagedTabHost) or as a bar of buttons
 * (TabBarLayout), as ViewFactory.TABBER_STYLE says. Only the chosen one is built; the other
 * stays null. Subclasses add the pages.
 */
public class SwitchableView extends BaseLayout {
	protected PagedTabHost tabsView;
	protected TabBarLayout buttonsView;

	public SwitchableView(Context context) {
		super(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// TABBER_STYLE is a constant, so every instance takes the same branch.
		switch (ViewFactory.TABBER_STYLE) {
		case TABS:
			tabsView = new PagedTabHost(context);
			// TabHost needs setup() before tabs are added.
			tabsView.setup();
			addView(tabsView, lp);
			break;
		case BUTTONS:
			buttonsView = new TabBarLayout(context);
			addView(buttonsView, lp);
			break;
		}
	}

	/**
	 * Forwards the index to whichever view exists; the null checks skip the one that was never
	 * built.
	 */
	public void setTabIndex(int index) {
		if (tabsView != null)
			tabsView.setCurrentTab(index);
		if (buttonsView != null)
			buttonsView.setTabIndex(index);
	}
}
