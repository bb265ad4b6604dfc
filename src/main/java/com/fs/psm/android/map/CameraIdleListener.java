package com.fs.psm.android.map;

import android.os.Handler;

import com.google.android.gms.maps.model.CameraPosition;

class CameraIdleListener implements com.google.android.gms.maps.GoogleMap.OnCameraChangeListener {
	final ClusterMapController clusterMapControllerMaps;

	CameraIdleListener(com.fs.psm.android.map.ClusterMapController clusterMapControllerMaps) {
		this.clusterMapControllerMaps = clusterMapControllerMaps;
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		if (clusterMapControllerMaps.clusterManager != null)
			clusterMapControllerMaps.clusterManager.onCameraChange(cameraPosition);
		else {
			// Debounce: each change stores its position and schedules a 200 ms task. The task
			// proceeds only if no newer position arrived in the meantime.
			clusterMapControllerMaps.lastCameraPosition = cameraPosition;
			CameraUpdateTask task = new CameraUpdateTask(this, cameraPosition);
			new Handler().postDelayed(task, 200);
		}
	}
}
