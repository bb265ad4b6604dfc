package com.fs.psm.android.map;

import android.content.Context;
import android.util.Log;

import com.fs.barcode.LocationUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

/**
 * Utility class to manage LatLng objects and show them in the Map.
 */
public class MapLocationUtils extends LocationUtils {

	/** Ultima posicion guardada del mapa */
	static LatLng lastLocation = null;
	/**
	 * Null until setLastLocation is called. getLastZoom then falls back to defaultZoom.
	 */
	static ZoomLevel lastZoom = null;
	/** Posicion por defecto */
	final static LatLng defaultLocation = new LatLng(40.15, -3.61);
	/**
	 * Z5 is used when no zoom was saved. Z13 is returned by getNearbyZoom.
	 */
	final static ZoomLevel defaultZoom = ZoomLevel.Z5;
	final static ZoomLevel nearbyZoom = ZoomLevel.Z13;

	public static LatLng getDefaultLocation() { return defaultLocation; }

	/** Guarda la ultima ubicacion del mapa que he visto el usuario */
	public static void setLastLocation(LatLng value, ZoomLevel zoom) {
		// A null zoom saved here makes getLastZoom return the default again.
		Log.v(getLogTag(), "setLastLocation");
		lastLocation = value;
		lastZoom = zoom;
	}

	/**
	 * Sorts the list in place. Every element must be an Offer, or the comparator throws
	 * ClassCastException.
	 */
	public static void sortByDistance(List offers)
	{
		Collections.sort(offers, new DistanceComparator());
	}

	/** Devuelve el ultimo zoom en el que se ha usado el mapa */
	public static ZoomLevel getLastZoom() {
		Log.v(getLogTag(), "getLastMapZoom");
		ZoomLevel ret = lastZoom;
		if (lastZoom == null) ret = defaultZoom;

		Log.v(getLogTag(), "getLastMapZoom->" + ret.toString());
		return ret;
	}
	public static ZoomLevel getDefaultZoom() { return defaultZoom; }

	public static LatLng getLocation(Context activity) {
		return getLastKnownLatLng(activity);
	}
	
	/** Devuelve el zoom con el que se muestra la vecindad */
	public static ZoomLevel getNearbyZoom() {
		return nearbyZoom;
	}

	public static String getLogTag() {
		return "PsmLocationUtils";
	}
}
