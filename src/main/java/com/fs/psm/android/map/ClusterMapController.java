/*
 * Shows offer points of interest on a Google Map in one of two modes, chosen by whether
 * clusterManager is set. With it, items go to the clustering library and the local lists stay
 * null; without it, the controller keeps every item in offerItems and builds one MarkerGroup per
 * item, drawing markers only inside the widened visible region. Package-level fields are shared
 * with the camera, click and refresh helpers, which call back into the synchronized methods;
 * CameraUpdateTask also locks on this controller, so a rebuild and a refresh do not run at the
 * same time.
 */
package com.fs.psm.android.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.offers.Poi;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class to display a Google Map with information related with offers / deals. <br>
 * <br>
 * It uses the Marker clustering utility for Google Play Services Map v2
 */
public class ClusterMapController implements
	ClusterManager.OnClusterClickListener,
	ClusterManager.OnClusterInfoWindowClickListener,
	ClusterManager.OnClusterItemClickListener,
	ClusterManager.OnClusterItemInfoWindowClickListener {

	protected Activity activity;
	
	GoogleMap googleMap;
	ClusterManager clusterManager;
	
	CameraPosition lastCameraPosition;
	/**
	 * Starts at 20, so groups are built for items added before any camera event (20 >= 10), and
	 * the first camera event at any other zoom triggers a full rebuild.
	 */
	float currentZoom = 20.0f;
	List<OfferClusterItem> offerItems = null;
	List<MarkerGroup> markerGroups = null;

	Offer pendingOffer; // Offer whose markers wait for the delayed refresh
	
	public ClusterMapController(GoogleMap map, Activity activity) {
		this.googleMap = map;
		this.activity = activity;
		clusterManager = new ClusterManager(activity, map);
		
		ClusterMarkerRenderer renderer = new ClusterMarkerRenderer(this, activity, map, clusterManager, activity);
        clusterManager.setRenderer(renderer);
		
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterInfoWindowClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);
        clusterManager.setOnClusterItemInfoWindowClickListener(this);
        
        // Marker clicks go to the cluster manager; camera changes refresh the markers
		map.setOnMarkerClickListener(
				new MarkerClickListener(this));
		map.setOnCameraChangeListener(
				new CameraIdleListener(this));
		
		// The constructor always creates clusterManager, so this call leaves offerItems and
		// markerGroups null.
		resetClusters();
	}

	/**
	 * Does nothing if the group already has a marker. The group's own icon wins; otherwise the
	 * bitmap for its first icon id is used, and if that lookup returns null no icon is set.
	 */
	private synchronized void createMarker(MarkerGroup group) {
		PsmApplication app = PsmApplication.getInstance(getActivity());
		
		if (group.marker == null) {
			int iconId = group.iconIds.get(0);
			
			MarkerOptions opts = new MarkerOptions();
			if (group.icon == null)
			{
				Bitmap bm = app.getBitmap(iconId);
				if (bm != null)
					opts.icon(BitmapDescriptorFactory.fromBitmap(bm));
			}
			else {
				opts.icon(group.icon);
			}
			opts.title(group.getTitle());
			opts.snippet(group.getSnippet());
			opts.position(group.getPosition());
			group.marker = googleMap.addMarker(opts);
		}
	}
	
	protected synchronized void refreshMarkers() {
		if (markerGroups == null) return;
		LatLngBounds bounds = MapLocationUtils.expandBounds(googleMap.getProjection().getVisibleRegion().latLngBounds, 0.1);
		// Each group is drawn when its position lies in the widened bounds and removed otherwise,
		// so markers follow the view rather than the item count.
		for (MarkerGroup group : markerGroups) {
			if (bounds.contains(group.position))
				createMarker(group);
			else
				removeMarker(group);
		}
	}

	protected synchronized void removeMarker(MarkerGroup group) {
		if (group.marker != null) {
			group.marker.remove();
			group.marker = null;
		}
	}

		protected synchronized void addOfferItem(OfferClusterItem item) {
			// Below zoom 10 no group is made, but the item stays in offerItems, so a later zoom
			// change rebuilds it; for example zoom 9.5 adds nothing, and returning to 12 re-adds
			// every item.
			if (markerGroups != null && currentZoom >= 10) {
				MarkerGroup group = new MarkerGroup(item);
				markerGroups.add(group);
			}
		}

	public void loadOfferFull(Offer offer, BitmapDescriptor markerIcon)
	{
		int offerId = offer.getOfferIdAsInt();
		int iconId = offer.getBrandIdAsInt();

		Log.v(getTag(), "loadOfertaFull(" + offerId + "): BEGIN");

		for (Poi point : (List<Poi>) offer.getPois()) {
			// POIs without a location are skipped, since MarkerGroup and OfferClusterItem read it
			// as the position.
			if  (point.getLocation() != null)
				addOfferMarker(point, offerId, iconId, markerIcon);
		}
		
		if (clusterManager != null)
		{
			// Only the latest offer's task refreshes: loading A then B within 500 ms makes A's
			// task find B pending and do nothing.
			pendingOffer = offer;
			Handler handler = new Handler();
			handler.postDelayed(new DelayedRefreshTask(this, offer), 500);
		}
	}


	public synchronized void addOfferMarker(Poi poi, int offerId, int iconId, BitmapDescriptor markerIcon) {
		OfferClusterItem item = new OfferClusterItem();
		item.poi = poi;
		item.offerId = offerId;
		item.iconId = iconId;
		item.icon = markerIcon;
		
		if (clusterManager != null)
		{
			clusterManager.addItem(item);
		}
		
		if (offerItems != null) {
			offerItems.add(item);
			addOfferItem(item);
		}
	}
	
	@Override
	public boolean onClusterClick(Cluster cluster) {
		return false;
	}
	
	@Override
	public void onClusterInfoWindowClick(Cluster cluster) {
	}
	
	@Override
	public boolean onClusterItemClick(ClusterItem item) {
		// Items added through addOfferMarker are OfferClusterItem; the decision is left to
		// onOfferItemClick.
		if (onOfferItemClick((OfferClusterItem) item))
			return true;
		return false;
	}

	@Override
	public void onClusterItemInfoWindowClick(ClusterItem item) {
	}

	protected synchronized void resetClusters() {
		if (clusterManager != null)
		{
			offerItems = null;
			markerGroups = null;
		} else {
			if (offerItems == null)
				offerItems = new ArrayList<OfferClusterItem>();
			clearMarkers();
			markerGroups = new ArrayList<MarkerGroup>();
		}
	}

	public boolean onOfferItemClick(OfferClusterItem item) {
		return false;
	}

	protected synchronized void clearMarkers() 
	{
		if (markerGroups == null) return;
		for (MarkerGroup group : markerGroups)
		{
			removeMarker(group);
		}
		// Left null rather than empty, so addOfferItem skips items until resetClusters creates a
		// new list.
		markerGroups = null;
	}
	

	public Activity getActivity() {
		return activity;
	}
	
	public String getTag() {
		return getClass().getSimpleName();
	}


}
