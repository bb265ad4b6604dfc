/*
 * Forwards camera changes to the cluster manager when one exists; otherwise records the position
 * as latest and posts a CameraUpdateTask 200 ms later on the current thread's looper.
 */
package com.fs.psm.android.map;

import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class CameraIdleListener implements GoogleMap.OnCameraChangeListener {
	final ClusterMapController controller;

	CameraIdleListener(ClusterMapController controller) {
		this.controller = controller;
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		if (controller.clusterManager != null)
			controller.clusterManager.onCameraChange(cameraPosition);
		else {
			// Each change overwrites this, so only the task for the last change within 200 ms
			// finds its position still current.
			controller.lastCameraPosition = cameraPosition;
			CameraUpdateTask task = new CameraUpdateTask(this, cameraPosition);
			new Handler().postDelayed(task, 200);
		}
	}
}
