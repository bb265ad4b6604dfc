/*
 * Pull-to-refresh on the coupon list reruns loadCoupons, then ends the list's refresh indicator as
 * soon as that call returns.
 */
package com.fs.psm.android.activities.main.coupons;

import com.fs.core.ui.widget.OnPullToRefreshListener;

/**
* Refresh listener
*/
class CouponRefreshListener implements
	OnPullToRefreshListener {
final CouponListView owner;
CouponRefreshListener(CouponListView owner){
	this.owner = owner;
}
@Override
public void onRefresh() {
	owner.loadCoupons();
	owner.listView.refreshComplete();
}
}
