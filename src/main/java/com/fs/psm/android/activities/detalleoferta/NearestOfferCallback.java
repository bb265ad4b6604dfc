/*
 * Receives the full offer loaded by OfferMapFragment.loadOfferDetails and has the fragment draw
 * it. When the device location is known, it also finds the offer point with the smallest spherical
 * distance to that location and centres the map there at the nearby zoom. onData only casts and
 * forwards to onOfferLoaded.
 */
package com.fs.psm.android.activities.detalleoferta;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.map.MapLocationUtils;
import com.fs.psm.android.map.ZoomLevel;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.offers.Poi;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

class NearestOfferCallback extends BaseResponseHandler {
	final OfferMapFragment offerFragment;

	NearestOfferCallback(OfferMapFragment offerFragment) {
		this.offerFragment = offerFragment;
	}

	public void onOfferLoaded(Offer detalleOferta) throws ParseException,
			JSONException {
		super.onData(detalleOferta);
		offerFragment.showOffer(detalleOferta);

		LatLng currentLocation = MapLocationUtils
				.getLocation(offerFragment.getContext());

		if (currentLocation != null) {
			// centre the map on the point of the offer nearest to the user
			LatLng near = null;
			// minDistance starts at Double.MAX_VALUE, so the first point becomes the initial
			// candidate. A later point replaces it only when strictly closer, so ties keep the
			// earlier point: distances of 500, 200 and 200 metres select the second point.
			double distance, minDistance = Double.MAX_VALUE;
			LatLng location;
			for (Poi poi : (List<Poi>) detalleOferta.getPois()) {
				location = poi.getLocation();

				distance = currentLocation != null ? SphericalUtil.computeDistanceBetween(
						currentLocation, location) : 0;
				if (distance < minDistance) {

					minDistance = distance;
					near = location;

				}

			}

			// near stays null when the offer has no points, and the camera is left where
			// initGoogleMap put it.
			if (near != null) {
				ZoomLevel zoom = MapLocationUtils.getNearbyZoom();
				offerFragment.showLocation(near, zoom);
			}
			return;
		}
	}
	
	

	@Override
	public void onData(Object o) throws ParseException, JSONException {
		onOfferLoaded((Offer) o);
	}

}
