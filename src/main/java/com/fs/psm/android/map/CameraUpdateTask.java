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
		// This compares references. A newer camera change replaces lastCameraPosition, so tasks
		// scheduled earlier return here.
		if (listener.clusterMapControllerMaps.lastCameraPosition != cameraPosition)
			return;

		synchronized (listener.clusterMapControllerMaps) {
			// This is an exact float comparison, so any zoom change, even fractional, rebuilds the
			// groups from offerItems.
			if (cameraPosition.zoom != listener.clusterMapControllerMaps.currentZoom)
			{
				listener.clusterMapControllerMaps.currentZoom = cameraPosition.zoom;		

				// Zoom changed: rebuild the marker groups
				listener.clusterMapControllerMaps.clearMarkers();
				listener.clusterMapControllerMaps.resetClusters();
				for (OfferClusterItem item : listener.clusterMapControllerMaps.offerItems)
				{
					listener.clusterMapControllerMaps.addOfferItem(item);
				}
			}
			// Runs on every accepted update, whether or not the zoom changed.
			listener.clusterMapControllerMaps.refreshMarkers();
		}
	}
}
