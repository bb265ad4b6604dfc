package com.fs.psm.android.activities.main.account;

import com.fs.lib.android.pulltorefresh.OnPullToRefreshListener;

class BalanceRefreshAction implements OnPullToRefreshListener {
	final BalanceView owner;
	BalanceRefreshAction(BalanceView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRefresh() {
		owner.loadBalance();
		owner.pullList.onRefreshComplete();
	}
	
}
