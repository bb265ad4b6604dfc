/*
 * A map screen for a single offer. onInit reads the offer id from the activity's intent, and
 * initGoogleMap tries to obtain the map. It centres the map on the device location, or on a
 * default, and requests the offer details; their callback draws the offer and moves to its nearest
 * point. As a SearchController it also geocodes typed addresses through the app's HTTP cache, and
 * GeocodeCallback calls back into showLocation and setUserMarker. The map, marker controller and
 * user marker are fields shared by these callbacks.
 */
package com.fs.psm.android.activities.detalleoferta;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fs.psm.android.map.ClusterMapController;
import com.fs.psm.android.map.MapLocationUtils;
import com.fs.psm.android.map.ZoomLevel;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.ui.fragment.SearchController;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.net.URLEncoder;

public class OfferMapFragment extends BaseLayout implements SearchController {
	/**
	 * At most one user marker is kept; setUserMarker removes the previous one before adding
	 * another.
	 */
	protected Marker userMarker;
	/**
	 * Zero means no offer id was passed, and initGoogleMap then does nothing.
	 */
	protected int offerId;
	protected MapView mapView;
	protected SupportMapFragment mapFragment;
	/**
	 * Stays null until initGoogleMap obtains it, and showLocation skips camera moves while it is
	 * null.
	 */
	protected GoogleMap map;
	protected ClusterMapController offerMarkers;
	protected LinearLayout container;
	

	public OfferMapFragment(Context context) {
		super(context);
		setId(ViewFactory.nextId(this));

		container = new LinearLayout(context);
		container.setId(ViewFactory.nextId(container));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// The same 12 dp margin on every side, converted to pixels for the current screen density.
		layoutParams.setMargins(dpToPx(12.0F), dpToPx(12.0F), dpToPx(12.0F), dpToPx(12.0F));
		addView(container, layoutParams);

		// Only instantiated here; initGoogleMap later asks it for the map if mapView did not
		// supply one.
		mapFragment = SupportMapFragment.newInstance();

	}
	

	
	/**
	 * Walks the view tree depth-first and clears the background of each SurfaceView at any depth.
	 * It recurses into a nested group before checking the child itself.
	 */
	private void setMapTransparent(ViewGroup group) {
	     int childCount = group.getChildCount();
	     for (int i = 0; i < childCount; i++) {
	        View child = group.getChildAt(i);
	        if (child instanceof ViewGroup) 
	            setMapTransparent((ViewGroup) child);
	 
	        if (child instanceof SurfaceView) 
	            child.setBackgroundColor(Color.TRANSPARENT);
	     }
	}

	@Override
	protected void onInit() {
		super.onInit();

		// getInt returns 0 when the key is absent, which initGoogleMap treats as no offer.
		offerId = getActivity().getIntent().getExtras().getInt("offerId");
		

		// Must run after offerId is read, because initGoogleMap does nothing while the id is zero.
		initGoogleMap();
	}

	public void showOffer(Offer offer) {
		getActivity().getSupportActionBar().setTitle(offer.getBrandName(getPsmApplication()));
		// Hue 0 gives the red default marker, unlike the blue user marker.
		final BitmapDescriptor icon = BitmapDescriptorFactory
				.defaultMarker(0.0F);
		offerMarkers.loadOfferFull(offer, icon);

	}

	public void showLocation(LatLng location, ZoomLevel zoom) {
		// The location and zoom are stored even when the map is not ready yet.
		MapLocationUtils.setLastLocation(location, zoom);

		if (map != null) {
			
			// The instant move places the camera on the target first, so the animated camera
			// position that follows only changes the zoom.
			CameraUpdate cu = CameraUpdateFactory.newLatLng(location);
			map.moveCamera(cu);
			
			cu = CameraUpdateFactory
					.newCameraPosition(new CameraPosition.Builder()
							.target(location)
							.zoom(zoom.getZoom())
							.build());
			map.animateCamera(cu);
		}
	}

	public void setUserMarker(LatLng position, String title) {
		if (userMarker != null) {
			userMarker.remove();
			userMarker = null;
		}

		MarkerOptions mo = new MarkerOptions();
		mo.position(position);
		// blue marker hue
		mo.icon(BitmapDescriptorFactory
				.defaultMarker(240.0F));
		// A null title, as passed from initGoogleMap, falls back to a fixed label.
		mo.title(title != null ? title : "Mi posición");
		userMarker = map.addMarker(mo);
	}

	/**
	 * The query is URL-encoded as UTF-8 so spaces and accents survive, and the search is limited
	 * to region "es". GeocodeCallback handles the reply. Always returns true; failures are only
	 * logged. The system property psm.geocoder points the search at another server (the stand-in
	 * on this machine).
	 */
	@Override
	public boolean submitQuery(String query) {
		try {
			// Example: the query "Calle Mayor 1" is sent as address=Calle+Mayor+1, because
			// URLEncoder turns spaces into plus signs.
			String url = System.getProperty("psm.geocoder", "http://maps.google.com") + "/maps/api/geocode/json?address="
					+ URLEncoder.encode(query, "utf-8")
					+ "&sensor=false&region=es";

			this.getPsmApplication()
					.getHttpCache().load(this.getContext(), url,
							new GeocodeCallback(this, query));
		} catch (Exception ex) {
			Log.e(getLogTag(), "Cannot search", ex);
		}

		return true;
	}

	@Override
	public String getSearchHint() {
		return "Calle, ciudad, código postal, provincia...";
	}

	protected void initGoogleMap() {
		// This guard makes the method a no-op without an offer id or once the map is set. Repeat
		// calls therefore do not recreate the marker controller or reload the offer.
		if (offerId != 0 && map == null) {
			Log.d(getLogTag(), "initGoogleMap: BEGIN");
			
			if( container != null )
			{
				setMapTransparent(container);
			}
			
			// mapView is tried before the fragment, and each source is consulted only while map is
			// still null.
			if (map == null && mapView != null){
				map = mapView.getMap();
			}
			
			if (map == null && mapFragment != null) {
				
				map = mapFragment.getMap();
			}

			if (map != null) {
				Log.d(getLogTag(), "initGoogleMap: INITIALIZING");

				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

				LatLng location = MapLocationUtils
						.getLocation(getContext());

				if (location != null) {
					// A known device location reuses the last stored zoom and gets a user marker.
					// Otherwise the default location and zoom are shown without a marker.
					showLocation(location, MapLocationUtils.getLastZoom());
					setUserMarker(location, null);
				} else {
					showLocation(MapLocationUtils.getDefaultLocation(),
							MapLocationUtils.getDefaultZoom());
				}

				// Created before loadOfferDetails because NearestOfferCallback calls showOffer,
				// which draws through offerMarkers.
				offerMarkers = new ClusterMapController(map, getActivity());

				loadOfferDetails();

			} else {
				Log.e(getLogTag(), "initGoogleMap: Cannot init");
			}

			Log.d(getLogTag(), "initGoogleMap: END");
		}
	}

	void loadOfferDetails() {
		getPsmApplication().loadOfertaById(getContext(), offerId, DetailLevel.FULL,
				new NearestOfferCallback(this));
	}


	@Override
	public boolean collapseSearch() {
		// Returns true without any other action.
		return true;
	}
	
	

}
