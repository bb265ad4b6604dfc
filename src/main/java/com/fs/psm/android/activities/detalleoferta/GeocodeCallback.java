/*
 * Handles the reply of the geocoding request started by OfferMapFragment.submitQuery. succeeded
 * receives the raw JSON text and reads the coordinates of the first result. The map then moves
 * there at the nearby zoom, and a user marker titled with the original query is placed.
 */
package com.fs.psm.android.activities.detalleoferta;

import com.fs.psm.android.map.MapLocationUtils;
import com.fs.psm.android.map.ZoomLevel;
import com.fs.barcode.cache.AbstractJobListener;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GeocodeCallback extends AbstractJobListener {

	final OfferMapFragment offerFragment;

	private final String query;

	GeocodeCallback(OfferMapFragment offerFragment, String query) {
		this.offerFragment = offerFragment;
		this.query = query;
	}

	public void parseGeocodeResponse(String jsonResponse) throws JSONException {

		// The base listener's success handling runs before parsing, so it happens even when the
		// JSON below fails to parse.
		super.succeeded(jsonResponse);

		JSONObject jsonResult = new JSONObject(jsonResponse);

		// Only the first entry of "results" is used. A missing key or an empty array makes these
		// getters throw JSONException, which propagates out of succeeded.
		double lng = ((JSONArray) jsonResult.get("results")).getJSONObject(0)
				.getJSONObject("geometry").getJSONObject("location")
				.getDouble("lng");

		double lat = ((JSONArray) jsonResult.get("results")).getJSONObject(0)
				.getJSONObject("geometry").getJSONObject("location")
				.getDouble("lat");

		LatLng location = new LatLng(lat, lng);
		ZoomLevel zoom = MapLocationUtils.getNearbyZoom();
		offerFragment.showLocation(location, zoom);
		offerFragment.setUserMarker(location, query);

	}

	@Override
	public void succeeded(Object o) throws JSONException {
		parseGeocodeResponse((String) o);
	}

}
