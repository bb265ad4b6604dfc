/*
 * Supplies the scrolling content of MainLayout: a vertical column with the saldo card above the
 * movis card. It stores both cards in the owner's fields, which is how MainLayout reaches them.
 */
package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.fs.psm.android.activities.main.home.cards.MovisCardView;
import com.fs.psm.android.activities.main.home.cards.SaldoDescuentoCardView;
import com.fs.psm.android.ui.ContentType;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.ViewFactory;

class PullToRefreshContent extends PullToRefreshLayout {

	final MainLayout owner;

	PullToRefreshContent(MainLayout owner, Context context, ContentType contentType) {
		super(context, contentType);
		this.owner = owner;
	}

	@Override
	protected View createContentView(Context context) {
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);

		// SALDO CARD
		owner.saldoCard = new SaldoDescuentoCardView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Half the usual vertical margin above the first card; the movis card below gets the full
		// margin.
		layoutParams.topMargin = ViewFactory.getVerticalMargin(context) / 2;
		container.addView(owner.saldoCard, layoutParams);

		// MOVIS CARD
		owner.movisCard = new MovisCardView(context);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = ViewFactory.getVerticalMargin(context);
		container.addView(owner.movisCard, layoutParams);

		// Both cards start hidden, so nothing is shown until a caller makes them visible.
		owner.saldoCard.setVisibility(View.GONE);
		owner.movisCard.setVisibility(View.GONE);

		return container;
	}
}
