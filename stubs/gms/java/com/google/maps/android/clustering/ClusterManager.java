/*
 * Markers are added once per item and never regrouped or removed, unlike the real manager, which
 * reclusters on zoom.
 */
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maps-utils ClusterManager (the library needs Play services). No clustering:
 * on each camera change every item not yet shown becomes one marker, set up by the renderer's
 * onBeforeClusterItemRendered hook.
 */
public class ClusterManager<T extends ClusterItem> {
	private final Context context;
	private final GoogleMap map;
	private final List<T> items = new ArrayList<T>();
	private final Map<Marker, T> markers = new HashMap<Marker, T>();
	private DefaultClusterRenderer<T> renderer;
	private OnClusterItemClickListener<T> itemClickListener;

	public interface OnClusterClickListener<T extends ClusterItem> {
		boolean onClusterClick(Cluster<T> cluster);
	}

	public interface OnClusterInfoWindowClickListener<T extends ClusterItem> {
		void onClusterInfoWindowClick(Cluster<T> cluster);
	}

	public interface OnClusterItemClickListener<T extends ClusterItem> {
		boolean onClusterItemClick(T item);
	}

	public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
		void onClusterItemInfoWindowClick(T item);
	}

	public ClusterManager(Context context, GoogleMap map) {
		this.context = context;
		this.map = map;
	}

	public void setRenderer(DefaultClusterRenderer<T> view) {
		this.renderer = view;
	}

	/** Clusters are never made, so this listener is never called. */
	public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
	}

	/** No info windows are shown, so this listener is never called. */
	public void setOnClusterInfoWindowClickListener(OnClusterInfoWindowClickListener<T> listener) {
	}

	public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
		this.itemClickListener = listener;
	}

	/** No info windows are shown, so this listener is never called. */
	public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
	}

	public void addItem(T item) {
		items.add(item);
	}

	/**
	 * This class implements none of the map's listener interfaces, unlike the real manager, so the
	 * app forwards camera changes here and marker clicks to onMarkerClick.
	 */
	public void onCameraChange(CameraPosition position) {
		if (renderer == null)
			renderer = new DefaultClusterRenderer<T>(context, map, this);
		for (T item : items) {
			if (!markers.containsValue(item))
				markers.put(renderer.renderItem(item), item);
		}
	}

	public boolean onMarkerClick(Marker marker) {
		T item = markers.get(marker);
		return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
	}
}
