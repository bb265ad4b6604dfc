/*
 * Orders offers by ascending getDistanceMeters(null); signum reduces the difference to -1, 0 or 1,
 * so 1500 against 300 gives 1.
 */
package com.fs.psm.android.map;

import com.fs.psm.android.offers.Offer;

import java.util.Comparator;

class DistanceComparator implements Comparator 
{
	public int compareByDistance(Offer first, Offer second) {
		return (int)Math.signum(first.getDistanceMeters(null) - second.getDistanceMeters(null));
	}

	@Override
	public int compare(Object first, Object second) {
		return compareByDistance((Offer) first, (Offer) second);
	}
}
