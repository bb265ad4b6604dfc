/*
 * Builds a point of interest from either of two JSON shapes and formats its text for display.
 * parseJson picks the parser by key: the title shape reads coordinates from a gpsLocation string,
 * and the titulo shape from separate lat and lng numbers plus a postal code. If both keys are
 * present, both run and the second overwrites location, title and address.
 */
package com.fs.psm.android.offers;

import com.fs.barcode.FormatUtils;
import com.fs.barcode.StringUtils;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/** Punto de interés. */
public class Poi {
	private String title; //nombre
	private String description;
	private String address; //direccion
	private String postalCode;
	private LatLng location;

	public Poi(JSONObject json) throws JSONException {
		parseJson(json);
	}
	
	
	private void parseLocation(JSONObject json) throws JSONException {
		this.location = FormatUtils.parseLatLng(json.getString("gpsLocation"));
		this.title = json.getString("title");
		this.description = json.getString("description");
		this.address = json.getString("address");
	}


	/**
	 * This shape sets no description, so getDisplayDetails then shows only the address.
	 */
	private void parseAlternatePoi(JSONObject json) throws JSONException {
		double latitude = json.getDouble("lat");
		double longitude = json.getDouble("lng");
		this.location = new LatLng(latitude, longitude);
		this.title = json.getString("nombre");
		this.address = json.getString("direccion");
		this.postalCode = json.getString("cp");
	}


	public LatLng getLocation() {
		return location;
	}


	/** Admite el formato con "title" y el formato con "titulo". */
	public void parseJson(JSONObject json) throws JSONException {
		if (json.has("title")) {
			parseLocation(json);
		}
		
		if (json.has("titulo")) {
			parseAlternatePoi(json);
		}
	}
	
	
	/**
	 * Returns the trimmed title, or an empty string when the title is empty.
	 */
	public String getDisplayTitle() {
		StringBuilder result = new StringBuilder("");
		
		if (!StringUtils.isEmpty(this.title)) {
			if (result.length() > 0)
				result.append(" - ");
			result.append(this.title);
		}

		return result.toString().trim();
	}



	/** Dirección y descripción separadas por " - ". */
	public String getDisplayDetails() {
		// Example: address "Calle 1" with no description gives "Calle 1", and with description
		// "Centro" gives "Calle 1 - Centro".
		StringBuilder result = new StringBuilder("");
		
		if (!StringUtils.isEmpty(this.address)) {
			if (result.length() > 0)
				result.append(" - ");
			result.append(this.address);
		}
		if (!StringUtils.isEmpty(this.description)) {
			if (result.length() > 0)
				result.append(" - ");
			result.append(this.description);
		}

		return result.toString().trim();
	}

}
