/*
 * Pull-to-refresh handler for BalanceView that reloads the balance and activity, then tells the
 * owner's list the refresh gesture is complete.
 */
package com.fs.psm.android.activities.main.account;

import com.fs.core.ui.widget.OnPullToRefreshListener;

class BalanceRefreshAction implements OnPullToRefreshListener {
	final BalanceView owner;
	BalanceRefreshAction(BalanceView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRefresh() {
		owner.loadBalance();
		owner.pullList.refreshComplete();
	}
	
}
