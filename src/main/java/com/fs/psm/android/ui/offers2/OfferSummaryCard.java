/*
 * Row card with a divider along the top, the offer's widget title filling the remaining width (two
 * lines at most, ellipsized), and an associated-movis badge in the second style on the right.
 * Binding sets the title through the application and passes the count to the badge, which hides
 * itself when the count is not positive.
 */
package com.fs.psm.android.ui.offers2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.ViewFactory;

public class OfferSummaryCard extends AdapterItemView {


	protected TextView titleText;
	protected AssociatedMovisBadge movisBadge;

	public OfferSummaryCard(Context context) {
		super(context);
		int padding = ViewFactory.getLargeSpacing(context);
		int dividerHeight = ViewFactory.getDividerThickness(context);
		
		View divider = ViewFactory.createDividerLine(context);
		// The divider spans the full width at the top of the frame and is drawn beneath the
		// content container.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);
		params.gravity = Gravity.TOP;
		addView(divider, params);
		
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		// Adding dividerHeight to the top padding keeps content clear of the divider; for example
		// padding 16 with a divider of 1 gives a top padding of 17.
		container.setPadding(padding, dividerHeight + padding, padding, padding);
		addView(container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		titleText = ViewFactory.createTitleTextView(context, true);
		ViewFactory.setMaxLinesEllipsis(titleText, 2);
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 gives the title all leftover width, which keeps the badge at the right edge.
		layout.weight = 1;
		layout.gravity = Gravity.CENTER_VERTICAL;
		container.addView(titleText, layout);

		int screenWidth = ViewFactory.getScreenWidth(context);
		// The badge width is the smaller of scaleToPixels(100) and a quarter of the screen; on a
		// 320 px screen it is at most 80 px, so the badge height is at most 40 px.
		int boxWidth = Math.min(scaleToPixels(100), screenWidth / 4);
		movisBadge = new AssociatedMovisBadge(context, boxWidth, true);
		layout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout.leftMargin = padding;
		layout.gravity = Gravity.CENTER_VERTICAL;
		container.addView(movisBadge, layout);
		
	}
	
	public void bind(Offer offer) {
		// super.setItem is called directly so getItem returns this offer without recursing through
		// setItem.
		super.setItem(offer);
		// getContext must be an Activity or the cast throws.
		PsmApplication application = PsmApplication.getInstance((Activity)getContext());
		titleText.setText(offer.getWidgetTitle(application));
		movisBadge.setAssociatedMovis(offer.getAssociatedMovis());
	}

	@Override
	public void setItem(Object item) {
		bind((Offer) item);
	}

}
