/*
 * Compact offer tile: a card of ViewFactory's card width above a one-line title and a two-line
 * description. bindOffer stores the offer and requests it at the level held in mode, BARE unless
 * changed. OfferCompactBindCallback fills the card and texts when the data returns and the tile
 * still shows that offer.
 */
package com.fs.psm.android.ui.offers2;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.ViewFactory;

public class OfferCompactView extends AdapterItemView {
	/**
	 * Read on each bindOffer call, so a change applies only to later binds.
	 */
	protected DetailLevel mode = DetailLevel.BARE;
	protected OfferCardView card;
	protected TextView titleText;
	protected TextView descriptionText;

	public OfferCompactView(Context context) {
		super(context);

		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		int cardSize = ViewFactory.getCardWidth(context);

		// card
		card = new OfferCardView(context, cardSize);
		// The card's inner frame has a fixed width of cardWidth, so the MATCH_PARENT width here only
		// stretches the outer view.
		LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		column.addView(card, cardLp);

		// title
		titleText = ViewFactory.createTitleTextView(context, true);
		ViewFactory.setSingleLineEllipsis(titleText);
		LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ViewFactory.setHorizontalMargins(titleLp, context);
		titleLp.bottomMargin = ViewFactory.getSmallSpacing(context);
		column.addView(titleText, titleLp);

		descriptionText = ViewFactory.createCaptionText(context, true);
		ViewFactory.setMaxLinesEllipsis(descriptionText, 2);
		LinearLayout.LayoutParams descriptionLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ViewFactory.setHorizontalMargins(descriptionLp, context);
		column.addView(descriptionText, descriptionLp);

		// The bottom padding reuses the horizontal margin value to separate consecutive tiles.
		setPadding(0, 0, 0, ViewFactory.getHorizontalMargin(context));
	}

	public void bindOffer(Offer item) {
		// The item is stored before the load so the callback's identity check has something to
		// compare; each bind makes a new callback.
		super.setItem(item);

		PsmApplication app = PsmApplication.getInstance((Activity) getContext());
		app.loadOfertaIfAvailable(getContext(), item, mode, new BaseResponseHandler[] {
			new OfferCompactBindCallback(this, app)
				});
	}

	@Override
	public void setItem(Object item) {
		bindOffer((Offer) item);
	}
}
