/*
 * Location helpers on top of Google Maps model types and Android's LocationManager. expandBounds
 * grows a LatLngBounds on each side, and getLastKnownCoordinates looks for a cached last fix,
 * trying a fine-accuracy provider, then a coarse one, then every provider in turn;
 * getLastKnownLatLng wraps that result as a LatLng. No new location request is made, so the result
 * is null when no provider holds a stored fix.
 */
package com.fs.barcode;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class LocationUtils {

	public static LatLngBounds expandBounds(final LatLngBounds originalBounds, final double percent) {
		final LatLng northeast = originalBounds.northeast;
		final LatLng southwest = originalBounds.southwest;
		// With a latitude spread of 2 degrees and percent 0.5, the north and south edges each move
		// out by 1 degree.
		final double originalLatSpread = northeast.latitude - southwest.latitude;
		final double originalLngSpread = northeast.longitude - southwest.longitude;
		final LatLng theoreticalNortheast = new LatLng(northeast.latitude + originalLatSpread * percent, northeast.longitude + 0.1
				* originalLngSpread);
		final LatLng theoreticalSouthwest = new LatLng(southwest.latitude - originalLatSpread * percent, southwest.longitude
				- originalLngSpread * 0.1);
		// including() returns a new bounds covering both points, so originalBounds itself is not
		// modified.
		return originalBounds.including(theoreticalNortheast).including(theoreticalSouthwest);
	}

	public static double[] getLastKnownCoordinates(final Context context) {
		final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location lastKnownLocation = null;
		if (lastKnownLocation == null) {
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			// Null when no provider is enabled, e.g. with location turned off.
			final String provider = locationManager.getBestProvider(criteria, true);
			if (provider != null) {
				lastKnownLocation = locationManager.getLastKnownLocation(provider);
			}
		}
		if (lastKnownLocation == null) {
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_COARSE); // functionality is adjusted by additional code if this one
															// results empty
			final String provider = locationManager.getBestProvider(criteria, true);
			if (provider != null) {
				lastKnownLocation = locationManager.getLastKnownLocation(provider);
			}
		}
		if (lastKnownLocation == null) {
			// Takes the first non-null fix in getAllProviders order, which includes disabled
			// providers.
			for (final String provider : locationManager.getAllProviders()) {
				if (lastKnownLocation == null) {
					lastKnownLocation = locationManager.getLastKnownLocation(provider);
				}
			}
		}
		if (lastKnownLocation != null) {
			// Returned as {latitude, longitude}; getLastKnownLatLng reads the entries in that
			// order.
			return new double[] { lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude() };
		} else {
			return null;
		}
	}

	public static LatLng getLastKnownLatLng(final Context context) {
		final double[] lastKnownCoordinates = getLastKnownCoordinates(context);
		if (lastKnownCoordinates != null) {
			return new LatLng(lastKnownCoordinates[0], lastKnownCoordinates[1]);
		}
		return null;
	}

}
