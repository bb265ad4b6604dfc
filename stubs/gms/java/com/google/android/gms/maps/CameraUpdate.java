/*
 * Applies itself to the map's camera, which the opaque real class leaves to the map.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Google Maps CameraUpdate (Play services is not available): a new target, or a
 * whole camera position.
 */
public final class CameraUpdate {
	private final LatLng target;
	private final CameraPosition position;

	CameraUpdate(LatLng target, CameraPosition position) {
		this.target = target;
		this.position = position;
	}

	/** A bare target keeps the current zoom. */
	CameraPosition applyTo(CameraPosition current) {
		if (position != null)
			return position;
		return new CameraPosition(target, current.zoom);
	}
}
