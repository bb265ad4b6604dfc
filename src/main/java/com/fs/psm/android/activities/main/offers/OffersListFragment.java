/*
 * Menu fragment for the featured-offers tab whose content is an OffersListView made by an
 * overridable factory method; isEagerLoad returns true.
 */
package com.fs.psm.android.activities.main.offers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

/**
 * Fragment to list Ofertas
 */
public class OffersListFragment extends BaseMenuFragment {
	@Override
	protected boolean isEagerLoad(){
		return true;
	}
	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		return createOffersListView(context, savedInstanceState);
	}	
	protected OffersListView createOffersListView(Context context, Bundle savedInstanceState){
		return new OffersListView(context);
	}
}
