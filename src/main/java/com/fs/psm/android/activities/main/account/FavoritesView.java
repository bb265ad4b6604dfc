/*
 * Favorites tab view with a header text, a divider and a pull-to-refresh offer list that has an
 * empty-state message. loadFavorites requests the user's favorites at the current loadMode. The
 * results go into the container through a ThrottledHandler on a timer shared by all instances,
 * together with a FavoritesResponseHandler. onInit, onResume and the pull gesture all go through
 * loadFavorites.
 */
package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fs.psm.android.activities.filtrooferta.OfertaFilter;
import com.fs.psm.android.api.ExpiryTimer;
import com.fs.psm.android.api.ThrottledHandler;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.offers2.OfferListAdapter;

public class FavoritesView extends BaseLayout {
	DetailLevel loadMode = DetailLevel.BARE;
	protected TextView headerText;
	protected OfferListAdapter list;
	protected EmptyMessageAdapterView container;
	OfertaFilter filterOffer;
	/**
	 * This timer is shared by all instances, and clearCache can expire it from anywhere. That
	 * changes what isCacheValid reports at the next onInit or onResume.
	 */
	protected static ExpiryTimer cache = new ExpiryTimer();
	
	public static void clearCache() {
		cache.expire();
	}
	/**
	 * Returns isExpired() unchanged. onInit loads when it is false, and onResume loads when it is
	 * true.
	 */
	public static boolean isCacheValid() {
		return cache.isExpired();
	}

	@Override
	protected void onInit() {
		super.onInit();
		if (!isCacheValid())
			loadFavorites();
	}
	

    {
        // Instance initializers run after the BaseLayout constructor and before the constructor
        // body below, so filterOffer exists before any child view is built.
        filterOffer = new OfertaFilter();
    } 
    
    /**
     * Loads the user's favorite offers.
     */
	public void loadFavorites() {
		getPsmApplication().loadUserFavorites(
			getContext(),
			loadMode,  
			container,
			new ThrottledHandler(cache),
			new FavoritesResponseHandler(this)
		);
	}
	
	public FavoritesView(Context context) {
		super(context);

		headerText = ViewFactory.createLargeText(context);
		headerText.setText("Estas son tus ventajas favoritas.\n¡Disfrútalas cuando quieras!");
		
		LayoutParams lah = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ViewFactory.setHorizontalPadding(headerText);
		ViewFactory.setVerticalPadding(headerText);
		addView(headerText, lah);
		
		View sep = ViewFactory.createDividerLine(context);
		addView(sep);
		
		list = new OfferListAdapter(context);
		
		LayoutParams col = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
		container = new EmptyMessageAdapterView(list, col);
		addView(container);
		container.setEmptyHtmlMessage("Todavía no has seleccionado ninguna ventaja como favorita. Guarda en esta sección las ventajas que te interesen y podrás localizarlas muy fácilmente cuando quieras disfrutarlas.");
		list.setOnPullToRefreshListener(new FavoritesRefreshListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (isCacheValid())
			loadFavorites();
	}
	
}
