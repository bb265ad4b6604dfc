/*
 * Only getSize; the real interface also has getPosition and getItems.
 */
package com.google.maps.android.clustering;

/**
 * Stand-in for the maps-utils Cluster (the library needs Play services). The stand-in
 * ClusterManager never groups items, so no cluster is ever made.
 */
public interface Cluster<T extends ClusterItem> {
	int getSize();
}
