/*
 * Listens to the search view's text. Typing is consumed with no action, and a submitted query
 * reaches the SearchController only when it isn't empty. Returning true marks both events handled,
 * so the SearchView does nothing further itself.
 */
package com.fs.psm.android.ui;

import android.support.v7.widget.SearchView;

import com.fs.barcode.StringUtils;
import com.fs.ui.fragment.SearchController;

class SearchQueryListener implements SearchView.OnQueryTextListener {
	final BaseMenuFragment outer;

	SearchQueryListener(BaseMenuFragment _outer, SearchController searchCallbacks) {
		this.outer = _outer;
		this.searchCallbacks = searchCallbacks;
	}

	private final SearchController searchCallbacks;

	@Override
	public boolean onQueryTextChange(String newText) {
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		if(!StringUtils.isEmpty(query)) {
			// Solo ejecutar un query si no esta vacio
			searchCallbacks.submitQuery(query);
		}
		
		return true;
	}
}
