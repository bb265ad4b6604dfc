/*
 * Activity tab view holding, in order, an optional discount card, explanatory text, a closing
 * notice, a divider and a pull-to-refresh activity list with an empty-state message. loadBalance
 * sets the card's visibility from the stored profile. It then asks the application to fill the
 * list through a ThrottledHandler on a timer shared by every instance. onInit, onResume and the
 * pull gesture all reach loadBalance.
 */
package com.fs.psm.android.activities.main.account;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.activities.main.home.cards.DiscountCardView;
import com.fs.psm.android.api.ExpiryTimer;
import com.fs.psm.android.api.ThrottledHandler;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.offerlist.OfferListAdapter;

public class BalanceView extends BaseLayout {

	DiscountCardView balanceCard;
	TextView emptyText;
	OfferListAdapter pullList;
	EmptyMessageAdapterView listContainer;
	/**
	 * This timer is static, so every BalanceView throttles its loads against the same clock.
	 */
	protected static ExpiryTimer cache = new ExpiryTimer();

	public BalanceView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);		

		balanceCard = new DiscountCardView(context);
		addView(balanceCard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The card stays hidden until loadBalance decides whether to show it.
		balanceCard.setVisibility(View.GONE);
		
		emptyText = ViewFactory.createLargeText(context);
		if (UserProfile.isPastCutoff()) {
			emptyText.setText("Consulta aquí las ventajas que has disfrutado y sus movimientos generados.");
		} else {
			emptyText.setText("Consulta aquí las ventajas que has disfrutado y tus movimientos de movis y saldo descuento.");
		}
		LayoutParams lto = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ViewFactory.setHorizontalPadding(emptyText);
		ViewFactory.setVerticalPadding(emptyText);
		addView(emptyText, lto);

		TextView closingView = ViewFactory.createSubtitleText(context);
		closingView.setTextSize(12);
		// Past the cutoff the notice stays in the layout but is GONE; otherwise CLOSING_MESSAGE is
		// rendered as HTML.
		if (UserProfile.isPastCutoff())
			closingView.setVisibility(View.GONE);
		else
			closingView.setText(Html.fromHtml(UserProfile.CLOSING_MESSAGE));

		LayoutParams cv = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ViewFactory.setHorizontalMargins(cv, context);
		ViewFactory.setVerticalMargins(cv, context);
		// Only the top margin applied by setVerticalMargins is cleared, so the notice sits
		// directly under the explanatory text.
		cv.topMargin = 0;
		addView(closingView, cv);
				
		View sep = ViewFactory.createDividerLine(context);
		addView(sep);
		
		pullList = new OfferListAdapter(context);
		LayoutParams lpl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		listContainer = new EmptyMessageAdapterView(pullList, lpl);
		listContainer.setEmptyHtmlMessage("Tu cuenta aún no tiene actividad.");
		addView(listContainer);
		
		pullList.setOnPullToRefreshListener(new BalanceRefreshAction(this));
	}

	/**
	 * Returns the timer's isExpired() result unchanged. onInit loads when it is false, and
	 * onResume loads when it is true.
	 */
	public static boolean isCacheValid() {
		return cache.isExpired();
	}

	@Override
	protected void onInit() {
		super.onInit();
		if (!isCacheValid()) {
			loadBalance();
		}
	}
	
	public void loadBalance() {
		// The card appears only past the cutoff and only when getMovisEuros() is positive. A value
		// of 0 therefore gives GONE, and before the cutoff the card is always hidden.
		if (UserProfile.isPastCutoff()) {
			UserProfile profile = PsmApplication.getProfile();
			if (profile.getMovisEuros() > 0) {
				balanceCard.setVisibility(View.VISIBLE);
				balanceCard.bindDiscount(profile);
			} else {
				balanceCard.setVisibility(View.GONE);
			}
		} else 
			balanceCard.setVisibility(View.GONE);
		
		// The activity request runs in every case, after the card's visibility is settled.
		getPsmApplication().loadUserActivity(
			getContext(), 
			listContainer, 
			new ThrottledHandler(cache)
		);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (isCacheValid())
			loadBalance();
	}
	
}
