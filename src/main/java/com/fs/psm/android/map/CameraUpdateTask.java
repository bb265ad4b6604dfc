/*
 * Deferred work for one camera change: it quits unless its position is still the latest, then,
 * under the controller's lock, rebuilds the marker groups if the zoom differs and shows or hides
 * markers for the view.
 */
package com.fs.psm.android.map;

import com.google.android.gms.maps.model.CameraPosition;

class CameraUpdateTask implements Runnable {
	final CameraIdleListener listener;
	private final CameraPosition cameraPosition;

	CameraUpdateTask(CameraIdleListener listener, CameraPosition cameraPosition) {
		this.listener = listener;
		this.cameraPosition = cameraPosition;
	}

	@Override
	public void run() {
		// Identity check: any later change stores a new object, making this task stale.
		if (listener.controller.lastCameraPosition != cameraPosition)
			return;

		synchronized (listener.controller) {
			if (cameraPosition.zoom != listener.controller.currentZoom)
			{
				listener.controller.currentZoom = cameraPosition.zoom;		

				// Zoom changed: rebuild the marker groups
				listener.controller.clearMarkers();
				listener.controller.resetClusters();
				for (OfferClusterItem item : listener.controller.offerItems)
				{
					listener.controller.addOfferItem(item);
				}
			}
			listener.controller.refreshMarkers();
		}
	}
}
