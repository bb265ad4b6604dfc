/*
 * Horizontal offer row with a small card on the left and a vertically centred text column on the
 * right. The column holds a two-line title, a description of up to three lines and a grey detail
 * line. bindOffer stores the offer and requests it at LITE detail. OfferSummaryBindCallback fills
 * the row when data returns and the row still shows that offer.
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

public class OfferSummaryView extends AdapterItemView {
	protected TextView titleText;
	protected OfferCardView card;
	protected TextView descriptionText;
	protected TextView detailText;

	public OfferSummaryView(Context context) {
		super(context);

		// The card here is 100 scaled units wide, so its main image is 50 units tall.
		int cardWidth = scaleToPixels(100);
		int margin = ViewFactory.getLargeSpacing(context);
		int tinySpace = ViewFactory.getSmallSpacing(context);

		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// card
		card = new OfferCardView(context, cardWidth);
		LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// No right margin on the card; the gap to the text comes from the text column's left
		// margin.
		cardLp.setMargins(margin, margin, 0, margin);
		row.addView(card, cardLp);

		LinearLayout textContainer = new LinearLayout(context);
		textContainer.setOrientation(LinearLayout.VERTICAL);
		textContainer.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textLp.setMargins(margin, margin, margin, margin);
		// Width MATCH_PARENT with weight 1 makes the text column fill the space to the right of the card.
		textLp.weight = 1f;

		row.addView(textContainer, textLp);

		// title
		titleText = ViewFactory.createTitleTextView(context, true);
		ViewFactory.setMaxLinesEllipsis(titleText, 2);

		LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleLp.bottomMargin = tinySpace;
		textContainer.addView(titleText, titleLp);

		descriptionText = ViewFactory.createCaptionText(context, true);
		// Only a line limit is set here, with no ellipsis helper as the title uses.
		descriptionText.setMaxLines(3);
		LinearLayout.LayoutParams descLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		descLp.bottomMargin = tinySpace;
		textContainer.addView(descriptionText, descLp);

		// Built directly rather than through ViewFactory; OfferSummaryBindCallback puts the end
		// date text in it.
		detailText = new TextView(context);
		detailText.setGravity(Gravity.LEFT);
		detailText.setTextColor(ViewFactory.getGreyColor());
		detailText.setTextSize(12);
		detailText.setTypeface(ViewFactory.getRobotoRegular());
		LinearLayout.LayoutParams detailLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textContainer.addView(detailText, detailLp);
	}

	public void bindOffer(Offer item) {
		super.setItem(item);

		PsmApplication app = PsmApplication.getInstance((Activity) getContext());
		app.loadOfertaIfAvailable(getContext(), item, DetailLevel.LITE,
				new BaseResponseHandler[] {
					new OfferSummaryBindCallback(this, app)
						});
	}

	@Override
	public void setItem(Object item) {
		bindOffer((Offer) item);
	}
}
