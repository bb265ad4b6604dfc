/*
 * Pull-to-refresh on the brand grid reloads brands, then ends the grid's refresh indicator as soon
 * as loadBrands returns.
 */
package com.fs.psm.android.activities.main.brands;

import com.fs.core.ui.widget.OnPullToRefreshListener;

class BrandRefreshListener implements
	OnPullToRefreshListener {
final BrandListView owner;
BrandRefreshListener(BrandListView owner){
	this.owner = owner;
}
@Override
public void onRefresh() {
	owner.loadBrands();
	owner.brandsSource.refreshComplete();
}
}
