/*
 * Fragment for the balance tab that builds its view lazily (isEagerLoad returns false). It creates
 * the view through the overridable createBalance factory, which returns a MainLayout.
 */
package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class BalanceFragment extends BaseMenuFragment {
	
	@Override
	protected boolean isEagerLoad() {
		return false;
	}
	
	@Override
	protected View createView(Context ctx, Bundle savedInstance) {
		return createBalance(ctx, savedInstance);
	}

	protected MainLayout createBalance(Context ctx, Bundle savedInstance) {
		return new MainLayout(ctx);
	}

}
