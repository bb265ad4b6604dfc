/*
 * Vertical screen layout that hosts a pull-to-refresh area holding the saldo and movis cards, and
 * reloads the user's balance through the application. PullToRefreshContent builds the two cards
 * and stores them in movisCard and saldoCard. loadBalance hands a BalanceResponseHandler bound to
 * this layout to loadDefault, and onResume calls it each time the screen comes back.
 */
package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.widget.LinearLayout;

import com.fs.psm.android.activities.main.home.cards.MovisCardView;
import com.fs.psm.android.activities.main.home.cards.SaldoDescuentoCardView;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.ContentType;
import com.fs.psm.android.ui.PullToRefreshLayout;

public class MainLayout extends BaseLayout {

	/**
	 * Assigned by PullToRefreshContent when it builds its content; null until then.
	 */
	MovisCardView movisCard;
	SaldoDescuentoCardView saldoCard;
	PullToRefreshLayout refreshView;

	public MainLayout(Context context) {
		super(context);

		setOrientation(LinearLayout.VERTICAL);

		// Main cards view
		ContentType contentType = PullToRefreshLayout.defaultScrollMode(context);
		refreshView = new PullToRefreshContent(this, context, contentType);
		refreshView.setOnPullToRefreshListener(new BalanceRefreshListener(this));
		LinearLayout.LayoutParams refreshLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		addView(refreshView, refreshLayoutParams);
	}

	public void loadBalance() {
		getPsmApplication().loadDefault(getActivity(), new BalanceResponseHandler(this));
	}

	@Override
	public void onResume() {
		super.onResume();

		getPsmApplication().sendEvent(getContext(), "DATUSR", "MiSaldo");

		// Reloads on each resume, after the analytics event, so balances changed on another screen
		// show on return.
		loadBalance();
	}
}
