/*
 * Pull-to-refresh holder for the pay screen's form: it builds a padded BaseInfoView, wraps it in a
 * LoadingLayout and hands that layout to its PagarView.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.fs.psm.android.ui.BaseInfoView;
import com.fs.psm.android.ui.LoadingLayout;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.ViewFactory;

class PagarFormContainer extends PullToRefreshLayout {
	final PagarView owner;

	PagarFormContainer(PagarView owner, final Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected View createContentView(Context context) {
		BaseInfoView baseInfoView = new BaseInfoView(context);

		ViewFactory.setHorizontalPadding(baseInfoView);
		ViewFactory.setVerticalPadding(baseInfoView);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The assignment is how PagarView gets form, which it uses both as the loading target and
		// for showing the code; the same layout is also returned as the content.
		return owner.form = new LoadingLayout(baseInfoView, layoutParams);

	}

	@Override
	protected View createFooterView(Context context) {
		return null;
	}

}
