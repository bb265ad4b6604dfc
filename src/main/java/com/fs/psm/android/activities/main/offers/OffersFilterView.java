/*
 * Lists all offers under an editable filter. The filter changes in three ways: the filter screen
 * returns a bundle under request code 1, submitQuery sets the text criterion, and collapseSearch
 * clears it; each updates the title through applyFilter and reloads. Every load sends displayMode,
 * searchFilter and the empty-message wrapper to the application, along with a ThrottledHandler on
 * the static timer and an OffersFilterResultCallback. onInit loads when the timer's isExpired() is
 * false and onResume when it is true; onFilterChanged calls expire().
 */
package com.fs.psm.android.activities.main.offers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fs.barcode.StringUtils;
import com.fs.ui.fragment.SearchController;
import com.fs.psm.android.activities.filtrooferta.OfertaFilter;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ExpiryTimer;
import com.fs.psm.android.api.ThrottledHandler;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.ui.ArrowTitleView;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.offers2.OfferListView;

/**
 * View to show all offers with an editable filter
 */
public class OffersFilterView extends com.fs.psm.android.ui.BaseLayout implements SearchController {
	
	protected static ExpiryTimer sharedLoader = new ExpiryTimer();
	public static void onFilterChanged(){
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
	 * Starts at BARE and OffersFilterResultCallback sets BARE again, so loads here use BARE.
	 */
	protected DetailLevel displayMode = DetailLevel.BARE;
	/**
	 * Registry for data loaded
	 */
	protected ArrowTitleView filterTitle;
	protected OfferListView offersSource;
	protected EmptyMessageAdapterView pagedView;
	
	/**
	 * Layout initialization
	 */
	public OffersFilterView(Context context) {
		super(context);
		filterTitle = new ArrowTitleView(context);
		filterTitle.setTitle("Filtrar ventajas");
		addView(filterTitle);
		// The click listener reads searchFilter at tap time, so it always sends the filter that is
		// current at that moment.
		filterTitle.setOnClickListener(new OffersFilterClickListener(this, context));
		offersSource = new OfferListView(context);
		LayoutParams paramsMatch = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		pagedView = new EmptyMessageAdapterView(offersSource, paramsMatch);
		addView(pagedView);
		pagedView.setEmptyHtmlMessage("Lo sentimos, no hay resultados para tu búsqueda. Prueba a modificar algo e inténtalo de nuevo.");
		offersSource.setOnPullToRefreshListener(new OffersFilterRefreshListener(this));
	}
	/**
	 * Initialize data
	 */
	@Override
	public void onInit() {
		super.onInit();
		if(!OffersFilterView.isCacheValid()) loadFilteredOffers();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 1:
			switch(resultCode){
			case Activity.RESULT_OK:
				// Replaces the whole filter with one rebuilt from the returned bundle; any other
				// request or result code leaves it unchanged.
				Bundle filterBundle = data.getBundleExtra("filtroOferta");
				searchFilter = new OfertaFilter(filterBundle);
				applyFilter(searchFilter);
				loadFilteredOffers();
				break;
			}
			break;
		}
	}
	public void applyFilter(OfertaFilter searchFilter) {
		// The title only tracks whether the filter is empty: it shows "Modificar filtro" whenever
		// isEmpty() is false.
		if(searchFilter.isEmpty()){
			filterTitle.setTitle("Filtrar ventajas");
		}else{
			filterTitle.setTitle("Modificar filtro");
		}		
	}
	@Override
	public boolean submitQuery(String query) {
		// An empty query changes nothing, but the method still returns true.
		if (!StringUtils.isEmpty(query)) {
			searchFilter.setSearchFilter(query);
			applyFilter(searchFilter);
			loadFilteredOffers();
		}
		return true;
	}
	public void loadFilteredOffers() {
		getPsmApplication().loadFilteredOfertas(
				getContext(), displayMode, searchFilter, pagedView, 
				new BaseResponseHandler[]{
						new ThrottledHandler(sharedLoader),
						new OffersFilterResultCallback(this)});
	}
	@Override
	public void onResume() {
		super.onResume();
		// The title is refreshed on each resume, before the timer check, so it matches
		// searchFilter even when no reload happens.
		applyFilter(searchFilter);
		if(OffersFilterView.isCacheValid()) loadFilteredOffers();
	}
	@Override
	public boolean collapseSearch() { 
		// Reloads only when a text criterion was set; otherwise the call does nothing and returns
		// true.
		if(searchFilter.getSearchFilter() != null){
			searchFilter.setSearchFilter(null);
			applyFilter(searchFilter);
			loadFilteredOffers();
		}
		return true;
	}
	@Override
	public String getSearchHint() {
		return "Criterio de búsqueda";
	}
}
