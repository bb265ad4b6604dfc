/*
 * Horizontal header row on a light blue background that shows an uppercase blue title in condensed
 * type followed by an arrow image. The constructor builds both child views once, and the getters
 * expose them. setEnabled passes the state to the arrow and switches the title between blue and
 * the secondary text colour.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.loyalty.android.R;

public class ArrowTitleView extends LinearLayout {
	protected TextView titleView;
	protected ImageView arrowView;

	public ArrowTitleView(Context context) {
		super(context);
		
		setOrientation(LinearLayout.HORIZONTAL); 
		setBackgroundColor(ViewFactory.getLightBlueColor());
		// Padding is 8 on the left and right and 10 on the top and bottom, given to ViewFactory's
		// horizontal and vertical dp helpers.
		setPadding(ViewFactory.horizontalDp(context, 8), ViewFactory.verticalDp(context, 10), ViewFactory.horizontalDp(context, 8), ViewFactory.verticalDp(context, 10));

		titleView = new TextView(context);
		titleView.setTextColor(ViewFactory.getBlueColor());
		titleView.setTextSize(14);
		titleView.setTypeface(ViewFactory.getRobotoCondensedRegular());
		
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(titleView, titleParams);
		
		arrowView = new ImageView(context);
		arrowView.setImageResource(R.drawable.ic_flecha_v2);
		arrowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
		// MATCH_PARENT makes the arrow as tall as the row, and CENTER_INSIDE centres the image and
		// only ever shrinks it to fit.
		LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		addView(arrowView, arrowParams);
	}

	public ImageView getFlechaImageView() {
		return arrowView;
	}

	public String getTitle() {
		return titleView.getText().toString();
	}

	public TextView getTitleTextView() {
		return titleView;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		arrowView.setEnabled(enabled);
		// Both branches are needed so that re-enabling the view brings the blue colour back after
		// it was greyed out.
		titleView.setTextColor(enabled ? ViewFactory.getBlueColor() : ViewFactory.getSecondaryTextColor());
	}
	
	public void setTitle(final String title) {
		// The title is stored uppercased, so getTitle returns the uppercased text rather than the
		// argument. A null title throws NullPointerException.
		titleView.setText(title.toUpperCase());
	}
}
