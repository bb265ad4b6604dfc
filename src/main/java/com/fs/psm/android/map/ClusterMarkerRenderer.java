/*
 * Customises the clustering library's markers for ClusterMapController: a cluster keeps its
 * default look but is titled with its item count, and a single item takes its POI title and
 * details plus the cached bitmap for its icon id.
 */
package com.fs.psm.android.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.fs.psm.android.PsmApplication;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/** Sets title, snippet and icon of the markers before they are rendered */
class ClusterMarkerRenderer extends DefaultClusterRenderer {
	final ClusterMapController controller;
	private final Activity activity;
	/**
	 * ClusterMapController passes its activity as both context and activity.
	 */
	ClusterMarkerRenderer(ClusterMapController controller, Context context,
						  GoogleMap googleMap, ClusterManager clusterManager, Activity activity) {
		super(context, googleMap, clusterManager);
		this.controller = controller;
		this.activity = activity;
	}

	@Override
	protected void onBeforeClusterRendered(Cluster cluster, MarkerOptions options) {
		super.onBeforeClusterRendered(cluster, options);
		// This runs after the super call, so the value of cluster.getSize() followed by " ubicaciones" is
		// applied last.
		options.title(
				cluster.getSize()
						+ " ubicaciones");
	}

	/**
	 * Unlike createMarker, item.icon is not used here; when the bitmap lookup returns null the
	 * options keep whatever icon they already had.
	 */
	protected void setItemOptions(OfferClusterItem item, MarkerOptions options) {
		options.title(item.poi.getDisplayTitle());
		options.snippet(item.poi.getDisplayDetails());

		PsmApplication app = PsmApplication.getInstance(activity);
		Bitmap bm = app.getBitmap(item.iconId);
		if (bm != null)
			options.icon(BitmapDescriptorFactory.fromBitmap(bm));
	}

	@Override
	protected void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions options) {
		setItemOptions((OfferClusterItem)item, options);
	}
}
