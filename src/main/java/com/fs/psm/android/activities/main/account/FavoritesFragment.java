/*
 * Fragment for the favorites tab that builds its view eagerly (isEagerLoad returns true). It
 * creates the view through the overridable createFavorites factory, which returns a FavoritesView.
 */
package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class FavoritesFragment extends BaseMenuFragment {


	
	@Override
	protected boolean isEagerLoad() {
		return true;
	}
	
	@Override
	protected void onInit() {
		super.onInit();
	}
	
	@Override
	protected View createView(Context ctx, Bundle savedInstance) {
		return createFavorites(ctx, savedInstance);
	}

	protected FavoritesView createFavorites(Context ctx, Bundle savedInstance) {
		return new FavoritesView(ctx);
	}

}
