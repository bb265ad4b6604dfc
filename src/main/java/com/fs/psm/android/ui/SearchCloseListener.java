/*
 * Handles the search view's close button: it tells the SearchController to collapse search and
 * returns false so the SearchView still runs its own close handling.
 */
package com.fs.psm.android.ui;

import android.support.v7.widget.SearchView;

import com.fs.ui.fragment.SearchController;

class SearchCloseListener implements SearchView.OnCloseListener {
	final BaseMenuFragment outer;

	SearchCloseListener(BaseMenuFragment _outer, SearchController searchCallbacks) {
		this.outer = _outer;
		this.searchCallbacks = searchCallbacks;
	}

	private final SearchController searchCallbacks;

	@Override
	public boolean onClose() {
		searchCallbacks.collapseSearch();
		return false;
	}
}
