/*
 * Clusters never form, so onBeforeClusterRendered is never called, unlike in the real renderer;
 * the constructor keeps only the map.
 */
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

/**
 * Stand-in for the maps-utils DefaultClusterRenderer (the library needs Play services): the two
 * hooks that set up a marker before it is added, and renderItem, standing in for the library's
 * own rendering of one unclustered item.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {
	private final GoogleMap map;

	public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
		this.map = map;
	}

	public Marker renderItem(T item) {
		MarkerOptions options = new MarkerOptions().position(item.getPosition());
		onBeforeClusterItemRendered(item, options);
		return map.addMarker(options);
	}

	protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
	}

	protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
	}
}
