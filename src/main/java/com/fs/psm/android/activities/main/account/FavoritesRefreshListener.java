/*
 * Pull-to-refresh handler for FavoritesView that reloads favorites, then marks the list's refresh
 * gesture complete.
 */
package com.fs.psm.android.activities.main.account;

import com.fs.core.ui.widget.OnPullToRefreshListener;

class FavoritesRefreshListener implements OnPullToRefreshListener {
	final FavoritesView owner;
	FavoritesRefreshListener(FavoritesView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRefresh() {
		owner.loadFavorites();
		owner.list.refreshComplete();
	}
	
}
