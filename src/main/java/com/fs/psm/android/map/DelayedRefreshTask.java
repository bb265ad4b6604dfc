package com.fs.psm.android.map;

import com.fs.psm.android.offers.Offer;

class DelayedRefreshTask implements Runnable {
	final ClusterMapController clusterMapControllerMaps;
	private final Offer offer;
	
	DelayedRefreshTask(ClusterMapController clusterMapControllerMaps, Offer offer) {
		this.clusterMapControllerMaps = clusterMapControllerMaps;
		this.offer = offer;
	}
	
	@Override
	public void run() {
		// Identity check: only the task from the latest loadOfferFull call refreshes.
		if (clusterMapControllerMaps.pendingOffer == offer)
			clusterMapControllerMaps.refreshMarkers();
	}
}
