/*
 * Pull-to-refresh on the filtered list reruns loadFilteredOffers with the current filter, then
 * ends the refresh indicator once that call returns.
 */
package com.fs.psm.android.activities.main.offers;

import com.fs.core.ui.widget.OnPullToRefreshListener;

/**
* Refresh listener
*/
class OffersFilterRefreshListener implements
	OnPullToRefreshListener {
final OffersFilterView owner;
OffersFilterRefreshListener(OffersFilterView owner){
	this.owner = owner;
}
@Override
public void onRefresh() {
	owner.loadFilteredOffers();
	owner.offersSource.refreshComplete();
}
}
