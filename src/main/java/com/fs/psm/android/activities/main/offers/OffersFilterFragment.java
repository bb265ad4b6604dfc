/*
 * Menu fragment for the all-offers tab whose content is an OffersFilterView; unlike the other two
 * offer tabs, it reports false from isEagerLoad.
 */
package com.fs.psm.android.activities.main.offers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

/**
 * Fragment to allow "Filtrar" offers
 */
public class OffersFilterFragment extends BaseMenuFragment {
	@Override
	protected boolean isEagerLoad(){
		return false;
	}
	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		return createOffersFilterView(context, savedInstanceState);
	}	
	protected OffersFilterView createOffersFilterView(Context context, Bundle savedInstanceState){
		return new OffersFilterView(context);
	}
}
