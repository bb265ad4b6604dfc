/*
 * Offer row used by OffersAdapterFactory: a card on top, a row with the title and a distance text,
 * and a two-line detail caption below. bindOffer stores the offer and requests LITE detail.
 * OfferItemBindCallback then fills every part, including the embedded card, which also issues its
 * own BARE request through its bindOffer.
 */
package com.fs.psm.android.ui.offers2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.ViewFactory;

public class OfferItemView extends AdapterItemView {
	protected TextView titleText;
	protected OfferCardView card;
	protected TextView detailText;
	protected TextView amountText;

	public OfferItemView(Context context) {
		super(context);

		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		int cardSize = ViewFactory.getCardWidth(context);

		// card
		card = new OfferCardView(context, cardSize);
		// WRAP_CONTENT lets the card take the fixed width of its inner frame.
		LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		column.addView(card, cardLp);

		LinearLayout titleRow = new LinearLayout(context);
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		column.addView(titleRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// title
		titleText = ViewFactory.createTitleTextView(context, true);
		ViewFactory.setSingleLineEllipsis(titleText);
		LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ViewFactory.setHorizontalMargins(titleLp, context);
		titleLp.bottomMargin = ViewFactory.getSmallSpacing(context);
		// Weight 1 gives the title whatever width the amount leaves, so a long title is ellipsized
		// while the amount stays visible at the right.
		titleLp.weight = 1f;
		titleRow.addView(titleText, titleLp);

		// amount
		amountText = ViewFactory.createCaptionText(context, true);
		LinearLayout.LayoutParams amountLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ViewFactory.setHorizontalMargins(amountLp, context);
		amountLp.gravity = Gravity.RIGHT;
		titleRow.addView(amountText, amountLp);

		detailText = ViewFactory.createCaptionText(context, true);
		ViewFactory.setMaxLinesEllipsis(detailText, 2);
		LinearLayout.LayoutParams detailLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ViewFactory.setHorizontalMargins(detailLp, context);
		column.addView(detailText, detailLp);

		setPadding(0, 0, 0, ViewFactory.getHorizontalMargin(context));
	}

	public void bindOffer(Offer item) {
		// Storing the item first lets OfferItemBindCallback drop results that arrive after the row
		// was rebound to another offer.
		super.setItem(item);

		PsmApplication app = PsmApplication.getInstance((Activity) getContext());
		app.loadOfertaIfAvailable(getContext(), item, DetailLevel.LITE,
				new BaseResponseHandler[] {
					new OfferItemBindCallback(this, app)
						});
	}

	@Override
	public void setItem(Object item) {
		bindOffer((Offer) item);
	}
}
