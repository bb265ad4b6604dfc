/*
 * The spans are linear, unlike the real Mercator map: zoom 2 gives ±180° of longitude by ±90° of
 * latitude around the target.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for the Google Maps Projection (Play services is not available): the visible region
 * is estimated from the camera as a screen of about 1024x1024 px of 256 px tiles.
 */
public final class Projection {
	private final CameraPosition camera;

	Projection(CameraPosition camera) {
		this.camera = camera;
	}

	public VisibleRegion getVisibleRegion() {
		double half = 720.0 / Math.pow(2, camera.zoom);
		LatLng c = camera.target;
		return new VisibleRegion(new LatLngBounds(
				new LatLng(Math.max(-90, c.latitude - half / 2), c.longitude - half),
				new LatLng(Math.min(90, c.latitude + half / 2), c.longitude + half)));
	}
}
