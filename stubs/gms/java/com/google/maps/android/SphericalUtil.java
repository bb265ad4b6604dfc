package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the maps-utils SphericalUtil (the library needs Play services): great-circle
 * distance by the haversine formula.
 */
public class SphericalUtil {
	static final double EARTH_RADIUS = 6371009;

	/** Distance in metres. */
	public static double computeDistanceBetween(LatLng from, LatLng to) {
		double lat1 = Math.toRadians(from.latitude), lat2 = Math.toRadians(to.latitude);
		double sinLat = Math.sin((lat2 - lat1) / 2);
		double sinLng = Math.sin(Math.toRadians(to.longitude - from.longitude) / 2);
		double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
