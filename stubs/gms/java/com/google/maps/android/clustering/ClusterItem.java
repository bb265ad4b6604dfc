package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the maps-utils ClusterItem (the library needs Play services).
 */
public interface ClusterItem {
	LatLng getPosition();
}
