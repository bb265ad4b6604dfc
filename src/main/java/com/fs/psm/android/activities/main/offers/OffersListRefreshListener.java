/*
 * Pull-to-refresh on the featured list reruns loadOffers, then ends the refresh indicator as soon
 * as that call returns.
 */
package com.fs.psm.android.activities.main.offers;

import com.fs.core.ui.widget.OnPullToRefreshListener;

/**
* Refresh listener
*/
class OffersListRefreshListener implements
	OnPullToRefreshListener {
final OffersListView owner;
OffersListRefreshListener(OffersListView owner){
	this.owner = owner;
}
@Override
public void onRefresh() {
	owner.loadOffers();
	owner.offersSource.refreshComplete();
}
}
