/*
 * Fragment for the Actividad tab that loads eagerly. Its view is a BalanceView created through the
 * overridable createMovements factory, and its onInit and onCreate add nothing to the base class.
 */
package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class MovementsFragment extends BaseMenuFragment {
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
		return createMovements(ctx, savedInstance);
	}

	protected BalanceView createMovements(Context ctx, Bundle savedInstance) {
		return new BalanceView(ctx);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
