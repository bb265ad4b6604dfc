/*
 * Shows offers near the device's location. Each load reads the location first. With a position, it
 * asks the application for nearby offers within searchRadius, using the current filter and detail
 * level. Without one, it shows a location message, refreshes the adapter and expires the static
 * timer. submitQuery and collapseSearch change the text criterion and reload; onInit loads when
 * the timer's isExpired() is false and onResume when it is true.
 */
package com.fs.psm.android.activities.main.offers;

import android.content.Context;

import com.fs.barcode.StringUtils;
import com.fs.ui.fragment.SearchController;
import com.fs.psm.android.activities.filtrooferta.OfertaFilter;
import com.fs.psm.android.api.ExpiryTimer;
import com.fs.psm.android.api.ThrottledHandler;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.offers2.OfferListView;
import com.fs.psm.android.ui.offers2.OffersAdapterFactory;
import com.fs.psm.android.map.MapLocationUtils;
import com.google.android.gms.maps.model.LatLng;

/**
 * View to show offers near the user's location
 */
public class OffersSearchView extends BaseLayout implements SearchController {
	
	/**
	 * Static timer, so clearCache() affects every OffersSearchView instance.
	 */
	protected static ExpiryTimer sharedLoader = new ExpiryTimer();
	public static void clearCache(){
		sharedLoader.expire();
	}
	public static boolean isCacheValid(){
		return sharedLoader.isExpired();
	}
	/**
	 * Used to configure
	 */
	protected OfertaFilter searchFilter = new OfertaFilter();
	/**
	 * FULL is used only until the first load that finds a location; loadOffers switches it to BARE
	 * right after that request.
	 */
	protected DetailLevel displayMode = DetailLevel.FULL;
	protected LatLng userLocation = null;
	/**
	 * Passed unchanged to loadNearbyOfertas as the radius.
	 */
	protected int searchRadius = 100000;
	/**
	 * Registry for data loaded
	 */
	protected OfferListView offersSource;
	protected EmptyMessageAdapterView pagedView;
	
	/**
	 * Layout initialization
	 */
	public OffersSearchView(Context context) {
		super(context);
		// An OffersAdapterFactory instance kept in an OfferListView field; this class only makes
		// list and refresh calls on it.
		offersSource = new OffersAdapterFactory(context);
		LayoutParams paramsMatch = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		pagedView = new EmptyMessageAdapterView(offersSource, paramsMatch);
		addView(pagedView);
		pagedView.setEmptyHtmlMessage("Lo sentimos, no hay resultados para tu búsqueda. Prueba a modificar algo e inténtalo de nuevo.");
		offersSource.setOnPullToRefreshListener(new OffersSearchRefreshListener(this));
	}
	/**
	 * Initialize data
	 */
	@Override
	protected void onInit() {
		super.onInit();
		if(!OffersSearchView.isCacheValid()) loadOffers();
	}
	@Override
	public boolean submitQuery(String query) {
		if (!StringUtils.isEmpty(query)) {
			searchFilter.setSearchFilter(query);
			loadOffers();
		}
		return true;
	}
	public void loadOffers() {
		userLocation = MapLocationUtils.getLocation(getContext());
		if(userLocation != null){
			// Restores the no-results message, because an earlier failed location read may have
			// replaced it.
			pagedView.setEmptyHtmlMessage("Lo sentimos, no hay resultados para tu búsqueda. Prueba a modificar algo e inténtalo de nuevo.");
			getPsmApplication().loadNearbyOfertas(getContext(), displayMode, searchFilter, pagedView, 
					userLocation, searchRadius, new ThrottledHandler(sharedLoader));
			// Set after the request is made, so the request just sent still uses FULL; for
			// example, the loads go FULL, then BARE, BARE on every later success.
			displayMode = DetailLevel.BARE;
		}else{
			pagedView.setEmptyHtmlMessage("Lo sentimos, no hemos podido establecer tu posición. Prueba a activar la opción de ubicación de tu dispositivo Android.");
			pagedView.getItemAdapter().refresh();
			// This is the same timer that onResume checks through isCacheValid, so a failed read
			// changes what the next resume does.
			sharedLoader.expire();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if(OffersSearchView.isCacheValid())loadOffers();
	}
	@Override
	public boolean collapseSearch() { 
		if(searchFilter.getSearchFilter() != null){
			searchFilter.setSearchFilter(null);
			loadOffers();
		}
		return true;
	}
	@Override
	public String getSearchHint() {
		return "Criterio de búsqueda";
	}
}
