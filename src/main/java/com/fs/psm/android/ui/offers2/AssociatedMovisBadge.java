/*
 * Builds a badge with a stretched background image, a count in the top-right corner and a fixed
 * "movis" caption in the bottom-right, all sized from the width passed to the constructor.
 * setAssociatedMovis shows the badge with "+count" and one of two backgrounds chosen by the style
 * flag, or hides it when the count is not positive.
 */
package com.fs.psm.android.ui.offers2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fs.loyalty.android.R;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.ViewFactory;

public class AssociatedMovisBadge extends FrameLayout {

	public static float getAspectRatio() {
		return 1.5f;
	}
	
	protected boolean secondStyle;
	protected FitImageView image;
	protected TextView countText;
	
	public AssociatedMovisBadge(Context context, int width, boolean secondStyle) {
		super(context);
		// Integer division, so widths 100 and 101 both give a height of 50.
		int height = width / 2;
		
		this.secondStyle = secondStyle;
		image = new FitImageView(getContext());
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		addView(image, params);
		// Paddings and text sizes are proportional to the badge height
		int padding = height * 2 / 12;
		// With height 50: padding is 100/12 = 8, count text is 300/12 = 25 px and caption text is
		// 150/12 = 12 px, each truncated by integer division.
		int textSize = height * 6 / 12;
		int movisSize = height * 3 / 12;
		
		countText = ViewFactory.createBodyText(context);
		countText.setTextColor(ViewFactory.getWhiteColor());
		// COMPLEX_UNIT_PX keeps the text size in raw pixels, matching the pixel-based width
		// instead of being scaled as sp.
		countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		countText.setTypeface(ViewFactory.getRobotoBold());
		
		params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.TOP | Gravity.RIGHT;
		// Shifts the count up by a quarter of its text size; with height 50 this is 8 - 25/4 = 8 -
		// 6 = 2 px.
		params.topMargin = padding - textSize / 4;
		params.rightMargin = padding;
		addView(countText, params);
		
		
		TextView movisText = ViewFactory.createBodyText(context);
		movisText.setTextColor(ViewFactory.getWhiteColor());
		movisText.setTextSize(TypedValue.COMPLEX_UNIT_PX, movisSize);
		movisText.setText("movis");
		movisText.setTypeface(ViewFactory.getRobotoBold());
		
		params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		params.bottomMargin = padding;
		params.rightMargin = padding;
		addView(movisText, params);
	}
	
	public void setAssociatedMovis(int value) {
		// Zero or negative counts use GONE so the badge takes no layout space; image and text are
		// only set on the visible path, so a hidden badge keeps its old content.
		if (value > 0) {
			setVisibility(View.VISIBLE);
			image.setImageResource(secondStyle ? R.drawable.img_associated_movis_box_2 : R.drawable.img_associated_movis_box_1);
			countText.setText("+" + value);
		} else {
			setVisibility(View.GONE);
		}
	}
	
}
