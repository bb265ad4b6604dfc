/*
 * Posted by loadOfferFull; refreshes markers only if its offer is still, by identity, the
 * controller's pending offer.
 */
package com.fs.psm.android.map;

import com.fs.psm.android.offers.Offer;

class DelayedRefreshTask implements Runnable {
	final ClusterMapController controller;
	private final Offer offer;
	
	DelayedRefreshTask(ClusterMapController controller, Offer offer) {
		this.controller = controller;
		this.offer = offer;
	}
	
	@Override
	public void run() {
		if (controller.pendingOffer == offer)
			controller.refreshMarkers();
	}
}
