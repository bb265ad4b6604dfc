/*
 * Builds the brand screen: a large title, a divider, and a three-column grid wrapped in an
 * empty-message view, then loads brands through the application into that wrapper. All instances
 * share one static timer. onInit loads when the timer's isExpired() is false, and onResume loads
 * when it is true. Every load passes a ThrottledHandler over that same timer. Pull-to-refresh and
 * item taps are wired to BrandRefreshListener and BrandClickListener.
 */
package com.fs.psm.android.activities.main.brands;

import android.content.Context;
import android.widget.TextView;

import com.fs.a.a.b.c.grid.GridRefreshLayout;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ExpiryTimer;
import com.fs.psm.android.api.ThrottledHandler;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.offergrid.ThreeColumnOfferGrid;

public class BrandListView extends BaseLayout {
	/**
	 * Used to load data initialy and refresh
	 */
	protected static ExpiryTimer sharedLoader = new ExpiryTimer();
	/**
	 * Used to display brands
	 */
	protected GridRefreshLayout brandsSource;
	protected EmptyMessageAdapterView pagedView;
	public BrandListView(Context context) {
		super(context);
		TextView title = ViewFactory.createLargeText(context);
		title.setText("Encuentra ofertas de tus marcas favoritas");
		ViewFactory.setHorizontalPadding(title);
		ViewFactory.setVerticalPadding(title);
		addView(title);
		addView(ViewFactory.createDividerLine(context));
		brandsSource = new ThreeColumnOfferGrid(context);
		LayoutParams paramsMatch = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The grid is wrapped so the Spanish empty message shows when no brands were read; loads
		// target this wrapper, not the grid itself.
		pagedView = new EmptyMessageAdapterView(brandsSource, paramsMatch);
		pagedView.setEmptyHtmlMessage("Lo sentimos. No hemos podido leer las marcas.");
		addView(pagedView);
		brandsSource.setOnItemClickListener(new BrandClickListener(this));
		brandsSource.setOnPullToRefreshListener(new BrandRefreshListener(this));
	}
	/**
	 * Returns the timer's isExpired() result as it is.
	 */
	public static boolean isCacheValid() {
		return sharedLoader.isExpired();
	}
	@Override
	protected void onInit() {
		super.onInit();
		if(!BrandListView.isCacheValid()) loadBrands();
	}
	public void loadBrands() {
		PsmApplication app = getPsmApplication();
		app.loadRefresh(getContext(), pagedView, new ThrottledHandler(sharedLoader));
	}
	@Override
	public void onResume() {
		super.onResume();
		if(BrandListView.isCacheValid()) loadBrands();
	}
}
