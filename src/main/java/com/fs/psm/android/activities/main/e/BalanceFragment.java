/*
 * Menu fragment whose content is a BalanceView. createView delegates to createBalanceView, so a
 * subclass can return a different BalanceView.
 */
package com.fs.psm.android.activities.main.e;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

/**
 * Fragment de la tarjeta y el saldo descuento.
 */
public class BalanceFragment extends BaseMenuFragment {
	@Override
	protected void onInit() {
		super.onInit();
	}

	@Override
	protected View createView(Context context, Bundle data) {
		return createBalanceView(context, data);
	}

	protected BalanceView createBalanceView(Context context, Bundle data) {
		return new BalanceView(context);
	}
}
