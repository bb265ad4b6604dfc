package com.fs.psm.android.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.fs.psm.android.PsmApplication;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.a.b_2;

/** Sets title, snippet and icon of the markers before they are rendered */
class ClusterMarkerRenderer extends com.google.maps.android.a.b.b {
	final ClusterMapController controller;
	private final Activity activity;
	ClusterMarkerRenderer(com.fs.psm.android.map.ClusterMapController clusterMapControllerMaps, Context context,
						  com.google.android.gms.maps.c googleMap, com.google.maps.android.a.c clusterManager, Activity activity) {
		super(context, googleMap, clusterManager);
		this.controller = clusterMapControllerMaps;
		this.activity = activity;
	}

	@Override
	protected void a(com.google.maps.android.a.a_2 cluster, MarkerOptions options) {
		super.a(cluster, options);
		// This runs after super.a, so the value of cluster.c() followed by " ubicaciones" is
		// applied last.
		options.a(
				cluster.c()
						+ " ubicaciones");
	}

	/**
	 * Text comes from the Poi and the icon from the bitmap for iconId. Unlike MarkerGroup, the
	 * item's own icon field is not used.
	 */
	protected void setItemOptions(com.fs.psm.android.map.OfferClusterItem item, MarkerOptions options) {
		options.a(item.offer.getTitleText());
		options.b(item.offer.getFullAddress());

		PsmApplication app = PsmApplication.getInstance(activity);
		Bitmap bm = app.getBitmap(item.iconId);
		if (bm != null)
			options.a(com.google.android.gms.maps.model.b.a(bm));
	}

	@Override
	protected void a(b_2 item, MarkerOptions options) {
		// Every item is cast to OfferClusterItem, so another item type throws ClassCastException.
		setItemOptions((OfferClusterItem)item, options);
	}
}
