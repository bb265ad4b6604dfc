/*
 * Reads its options live, so later changes to the options show here, unlike with real markers.
 */
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for the Google Maps Marker (Play services is not available): a marker added by the
 * stand-in GoogleMap; remove() takes it off that map's marker list.
 */
public final class Marker {
	private final MarkerOptions options;
	private final List<Marker> owner;

	public Marker(MarkerOptions options, List<Marker> owner) {
		this.options = options;
		this.owner = owner;
	}

	public void remove() {
		owner.remove(this);
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public String getTitle() {
		return options.getTitle();
	}

	public String getSnippet() {
		return options.getSnippet();
	}
}
