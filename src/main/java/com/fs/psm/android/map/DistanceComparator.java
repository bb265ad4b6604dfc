package com.fs.psm.android.map;

import com.fs.psm.android.offers.Offer;
import com.google.android.gms.maps.model.LatLng;

import java.util.Comparator;

class DistanceComparator implements Comparator 
{
	public int compareByDistance(Offer obj1, Offer obj2) {
		// signum keeps small differences from truncating to zero. A difference of 0.4 would cast
		// to 0, but signum gives 1.
		return (int)Math.signum(obj1.getDistanceMeters((LatLng) null) - obj2.getDistanceMeters((LatLng) null));
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareByDistance((Offer) obj1, (Offer) obj2);
	}
}
