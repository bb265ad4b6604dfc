/*
 * Pull-to-refresh reruns the same intent-driven load and then marks the refresh finished straight
 * away.
 */
package com.fs.psm.android.activities.busquedaoferta;

import com.fs.core.ui.widget.OnPullToRefreshListener;

class PullRefreshListener implements OnPullToRefreshListener {
	final BusquedaOfertaView view;

	PullRefreshListener(BusquedaOfertaView view){
		this.view = view;
	}

	@Override
	public void onRefresh() {
		view.loadFromIntent();
		view.refreshList.refreshComplete();
	}
}
