/*
 * Menu fragment for the nearby-offers tab whose content is an OffersSearchView made by an
 * overridable factory method; isEagerLoad returns true.
 */
package com.fs.psm.android.activities.main.offers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

/**
 * Fragment to show offers near the user's location
 */
public class OffersSearchFragment extends BaseMenuFragment {
	@Override
	protected boolean isEagerLoad(){
		return true;
	}
	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		return createOffersSearchView(context, savedInstanceState);
	}
	protected OffersSearchView createOffersSearchView(Context context, Bundle savedInstanceState){
		return new OffersSearchView(context);
	}
}
