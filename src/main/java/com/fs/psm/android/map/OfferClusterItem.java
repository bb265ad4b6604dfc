package com.fs.psm.android.map;

import com.fs.psm.android.offers.Poi;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/** Un item es un punto */
class OfferClusterItem implements ClusterItem
{
	// La lista general de marcadores tiene como elementos OfferClusterItem

	protected Poi poi;
	protected int offerId;
	protected int iconId;
	protected BitmapDescriptor icon;


	/**
	 * The location is read from the Poi on every call, not stored here.
	 */
	@Override
	public LatLng getPosition()
	{
		return poi.getLocation();
	}
	
	@Override
	public String toString()
	{
		return poi.getDisplayTitle();
	}
}
