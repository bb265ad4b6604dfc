/*
 * Listens for expansion of the search action item. Expanding is always allowed. Collapsing first
 * calls collapseSearch on the SearchController, and returning true lets the collapse go ahead.
 */
package com.fs.psm.android.ui;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

import com.fs.ui.fragment.SearchController;

class SearchMenuItemListener implements MenuItemCompat.OnActionExpandListener {
	final BaseMenuFragment outer;

	SearchMenuItemListener(BaseMenuFragment _outer, SearchController searchCallbacks) {
		this.outer = _outer;
		this.searchCallbacks = searchCallbacks;
	}

	private final SearchController searchCallbacks;

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		return true;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		searchCallbacks.collapseSearch();
		return true;
	}
};
