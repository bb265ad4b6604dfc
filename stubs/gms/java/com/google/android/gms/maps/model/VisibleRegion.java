/*
 * The real class's four corner points are absent.
 */
package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps VisibleRegion (Play services is not available): only the bounds.
 */
public final class VisibleRegion {
	public final LatLngBounds latLngBounds;

	public VisibleRegion(LatLngBounds latLngBounds) {
		this.latLngBounds = latLngBounds;
	}
}
