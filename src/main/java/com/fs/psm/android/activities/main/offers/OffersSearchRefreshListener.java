/*
 * Pull-to-refresh on the nearby list reruns loadOffers, which reads the location again, then ends
 * the refresh indicator once that call returns.
 */
package com.fs.psm.android.activities.main.offers;

import com.fs.core.ui.widget.OnPullToRefreshListener;

/**
* Refresh listener
*/
class OffersSearchRefreshListener implements
	OnPullToRefreshListener {
final OffersSearchView owner;
OffersSearchRefreshListener(OffersSearchView owner){
	this.owner = owner;
}
@Override
public void onRefresh() {
	owner.loadOffers();
	owner.offersSource.refreshComplete();
}
}
