/*
 * Shows featured offers in a pull-to-refresh list wrapped in an empty-message view, loaded through
 * the application with the current detail level and search filter. Each load also passes a
 * ThrottledHandler on the static timer and an OffersListResultCallback. submitQuery sets the text
 * criterion and reloads, while collapseSearch clears it and reloads. onInit loads when the timer's
 * isExpired() is false and onResume when it is true.
 */
package com.fs.psm.android.activities.main.offers;

import android.content.Context;

import com.fs.barcode.StringUtils;
import com.fs.a.a.b.c.list.ListPullView;
import com.fs.ui.fragment.SearchController;
import com.fs.psm.android.activities.filtrooferta.OfertaFilter;
import com.fs.psm.android.api.ExpiryTimer;
import com.fs.psm.android.api.ThrottledHandler;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.offers2.OfferListView;

/**
 * View to show destacadas offers
 */
public class OffersListView extends BaseLayout implements SearchController {
	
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
	OfertaFilter searchFilter = new OfertaFilter();
	/**
	 * Starts at BARE; OffersListResultCallback sets it to BARE again after each list arrives.
	 */
	DetailLevel displayMode = DetailLevel.BARE;

	/**
	 * Registry for data loaded
	 */
	protected ListPullView offersSource;
	protected EmptyMessageAdapterView pagedView;
	
	/**
	 * Layout initialization
	 */
	public OffersListView(Context context) {
		super(context);
		// The field is declared as ListPullView but built as an OfferListView; this class only
		// uses its pull-to-refresh hooks through the field.
		offersSource = new OfferListView(context);
		LayoutParams paramsMatch = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		pagedView = new EmptyMessageAdapterView(offersSource, paramsMatch);
		addView(pagedView);
		pagedView.setEmptyHtmlMessage("Lo sentimos, no hay resultados para tu búsqueda. Prueba a modificar algo e inténtalo de nuevo.");
		offersSource.setOnPullToRefreshListener(new OffersListRefreshListener(this));
	}
	/**
	 * Initialize data
	 */
	@Override
	protected void onInit() {
		super.onInit();
		if(!OffersListView.isCacheValid())loadOffers(); 
	}
	@Override
	public boolean submitQuery(String query) {
		// A blank query changes nothing; the method returns true either way.
		if (!StringUtils.isEmpty(query)) {
			searchFilter.setSearchFilter(query);
			loadOffers();
		}
		return true;
	}
	public void loadOffers() {
		getPsmApplication().loadDestacadas(
			getContext(), displayMode, searchFilter, pagedView, 
			new ThrottledHandler(sharedLoader), new OffersListResultCallback(this));
	}
	@Override
	public void onResume() {
		super.onResume();
		if(OffersListView.isCacheValid()) loadOffers();
	}
	@Override
	public boolean collapseSearch() { 
		// A null criterion means no text search is active, so collapsing then skips the reload.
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
