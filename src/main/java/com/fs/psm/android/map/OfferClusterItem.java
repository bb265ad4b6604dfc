package com.fs.psm.android.map;

import com.fs.psm.android.offers.Poi;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.a.b_2;

/** Un item es un punto */
class OfferClusterItem implements b_2
{
	// La lista general de marcadores tiene como elementos OfferClusterItem

	protected Poi offer;
	protected int offerId;
	protected int iconId;
	protected com.google.android.gms.maps.model.a_2 icon;


	/**
	 * The location is read from the Poi on every call, not stored here.
	 */
	@Override
	public LatLng a()
	{
		return offer.getLocation();
	}
	
	@Override
	public String toString()
	{
		return offer.getTitleText();
	}
}
