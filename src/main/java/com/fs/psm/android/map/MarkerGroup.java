/*
 * Holds one item's position, title, snippet, icon and ids for the controller's non-cluster mode,
 * plus the Marker once drawn.
 */
package com.fs.psm.android.map;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MarkerGroup {
	/**
	 * Null while not on the map; createMarker adds only when null and removeMarker resets it to
	 * null.
	 */
	protected Marker marker;

	protected LatLng position;
	protected LatLngBounds bounds;
	protected List<OfferClusterItem> items;
	protected List<Integer> iconIds;
	protected List<Integer> offerIds;
	protected BitmapDescriptor icon;
	protected String title;
	protected String snippet;

	public MarkerGroup(OfferClusterItem item)
	{
		position = item.poi.getLocation();
		// Built from one item, so bounds is a zero-size box at position and each list holds one
		// entry.
		bounds = new LatLngBounds(position, position);
		items = new ArrayList<OfferClusterItem>();
		items.add(item);
		iconIds = new ArrayList<Integer>();
		iconIds.add(item.iconId);
		offerIds = new ArrayList<Integer>();
		offerIds.add(item.offerId);
		title = item.poi.getDisplayTitle();
		snippet = item.poi.getDisplayDetails();
		// May be null, in which case createMarker falls back to the bitmap for the first entry of
		// iconIds.
		icon = item.icon;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
