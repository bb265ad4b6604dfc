/*
 * Pull-to-refresh handler for MainLayout that calls its loadBalance and then refresh on its
 * refreshView, in that order.
 */
package com.fs.psm.android.activities.main.account;

import com.fs.core.ui.widget.OnPullToRefreshListener;

class BalanceRefreshListener implements OnPullToRefreshListener {
	final MainLayout owner;
	BalanceRefreshListener(MainLayout owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRefresh() {
		owner.loadBalance();
		owner.refreshView.refresh();
	}
	
}
