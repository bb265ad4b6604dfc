/*
 * TabHost calls createTabContent once per tab; the tag is ignored and a new blank View with zero
 * minimum size is made each time.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives every tab of PagedTabHost an empty 0x0 view: the pages are shown by the ViewPager, not by
 * the tab content area.
 */
class PagedTabContentFactory implements TabHost.TabContentFactory {
	private final Context context;

	PagedTabContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		View view = new View(context);
		view.setMinimumWidth(0);
		view.setMinimumHeight(0);
		return view;
	}
}
