/*
 * Shows the user's coupons in a vertical list under a divider, wrapped in an empty-message view.
 * Each load refreshes the item adapter and sets a CouponComparator. It then asks the application
 * for two result sets into the same wrapper, each with its own ThrottledHandler over one static
 * timer. onInit loads when that timer's isExpired() is false, onResume when it is true, and
 * clearCache calls expire() on it.
 */
package com.fs.psm.android.activities.main.coupons;

import android.content.Context;
import android.widget.LinearLayout;

import com.fs.ui.adapter.ItemAdapter;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ExpiryTimer;
import com.fs.psm.android.api.ThrottledHandler;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.offers.OfferListAdapter;

public class CouponListView extends BaseLayout {
	/**
	 * Used to display coupons
	 */
	OfferListAdapter listView;
	EmptyMessageAdapterView pagedView;
	/**
	 * Both loads receive this detail level; nothing in this class changes it from LITE.
	 */
	DetailLevel displayMode = DetailLevel.LITE;
	
	protected static ExpiryTimer sharedLoader = new ExpiryTimer();
	public static void clearCache(){
		sharedLoader.expire();
	}
	public static boolean isCacheValid(){
		return sharedLoader.isExpired();
	}
	public CouponListView(Context context) {
		
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		addView(ViewFactory.createDividerLine(context));
		listView = new OfferListAdapter(context);
		LayoutParams paramsMatch = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		pagedView = new EmptyMessageAdapterView(listView, paramsMatch);
		pagedView.setEmptyHtmlMessage("Aún no has adquirido ningún cupón.");
		addView(pagedView);
		listView.setOnPullToRefreshListener(new CouponRefreshListener(this));
	}
	@Override
	public void onInit() {
		super.onInit();
		if(!CouponListView.isCacheValid()) loadCoupons();
	}
	public void loadCoupons() {
		// The adapter is refreshed and given its comparator before either load call is made.
		ItemAdapter itemAdapter = listView.getItemAdapter();
		itemAdapter.refresh();
		itemAdapter.setComparator(new CouponComparator(this));
		PsmApplication app = getPsmApplication();
		// only the first loading mode is in use
		switch (1) {
		case 1:
			app.loadPageWithRefresh(getContext(), displayMode, pagedView, true,
					new BaseResponseHandler[]{new ThrottledHandler(sharedLoader)});
			// A second request goes into the same pagedView, with a separate ThrottledHandler on
			// the same shared timer.
			app.loadVouchers(getContext(), displayMode, pagedView, true,
					new BaseResponseHandler[]{new ThrottledHandler(sharedLoader)});
			break;
		case 2:
			app.loadPanel(getContext(), pagedView, new ThrottledHandler(sharedLoader));
			break;
		default:
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if(CouponListView.isCacheValid()) loadCoupons();
	}
}
