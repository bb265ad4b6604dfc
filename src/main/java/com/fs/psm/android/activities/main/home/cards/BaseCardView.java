/*
 * Base card layout: a pale blue top row holds an icon and a text column. The column shows the
 * fixed title "Tienes", then the amount with its unit and help icon, then hidden expiry and
 * message lines. Subclasses change the icon, fill amountText and unitText, attach a help listener
 * and toggle the two hidden lines. They also add their own rows under the top row, since the card
 * stacks children vertically. dpToPx and spToPx convert sizes with this view's context.
 */
package com.fs.psm.android.activities.main.home.cards;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.barcode.DimenUtil;
import com.fs.loyalty.android.R;
import com.fs.psm.android.ui.ArrowTitleView;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.ViewFactory;

public class BaseCardView extends LinearLayout {

	/**
	 * Top row; returned by getImageTitleLinearLayout and re-padded by DiscountCardView.
	 */
	protected LinearLayout imageTitleLayout;
	/**
	 * Declared as ImageView but holds a FitImageView; subclasses replace its drawable.
	 */
	protected ImageView icon;
	protected TextView amountText;
	protected TextView unitText;
	protected FitImageView helpIcon;
	protected TextView expiryText;
	protected TextView messageText;

	public BaseCardView(Context context) {
		super(context);

		setOrientation(VERTICAL);

		// Top panel with icon and balance
		imageTitleLayout = new LinearLayout(context);
		imageTitleLayout.setOrientation(HORIZONTAL);
		imageTitleLayout.setBackgroundColor(ViewFactory.getPaleBlueColor());
		ViewFactory.setHorizontalPadding(imageTitleLayout);
		ViewFactory.setVerticalPadding(imageTitleLayout);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		addView(imageTitleLayout, layoutParams);

		// coin icon
		icon = new FitImageView(context);
		icon.setImageResource(R.drawable.ic_big_movis);
		// The icon is a 48 dp square, vertically centered, with a horizontal margin separating it
		// from the text column.
		LayoutParams iconLayoutParams = new LayoutParams(dpToPx(48), dpToPx(48));
		iconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		iconLayoutParams.rightMargin = ViewFactory.getHorizontalMargin(context);
		imageTitleLayout.addView(icon, iconLayoutParams);

		// texts
		LinearLayout textLayout = new LinearLayout(context);
		textLayout.setOrientation(VERTICAL);
		layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		imageTitleLayout.addView(textLayout, layoutParams);

		// title
		TextView titleText = ViewFactory.createBodyText(context);
		titleText.setText("Tienes");
		titleText.setTextColor(ViewFactory.getBlueColor());
		titleText.setTextSize(12);
		titleText.setTypeface(ViewFactory.getRobotoLight());
		layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		textLayout.addView(titleText, layoutParams);

		// amount
		LinearLayout amountLayout = new LinearLayout(context);
		amountLayout.setOrientation(HORIZONTAL);
		layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		textLayout.addView(amountLayout, layoutParams);

		// Large figure followed by smaller unit text on one line; subclasses fill both in their
		// bind methods.
		amountText = ViewFactory.createBodyText(context);
		amountText.setTextColor(ViewFactory.getBlueColor());
		amountText.setTextSize(30);
		amountText.setTypeface(ViewFactory.getRobotoLight());
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		amountLayout.addView(amountText, layoutParams);

		unitText = ViewFactory.createBodyText(context);
		unitText.setTextColor(ViewFactory.getBlueColor());
		unitText.setTextSize(14);
		unitText.setTypeface(ViewFactory.getRobotoLight());
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		amountLayout.addView(unitText, layoutParams);

		helpIcon = new FitImageView(context);
		helpIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		helpIcon.setImageResource(R.drawable.ic_help);
		// The help icon is sized in sp rather than dp, and FIT_XY stretches the drawable to fill
		// the 24 by 24 box; bottom gravity aligns it to the bottom of the amount row.
		LayoutParams helpIconLayoutParams = new LayoutParams(spToPx(24), spToPx(24));
		helpIconLayoutParams.leftMargin = dpToPx(10);
		helpIconLayoutParams.gravity = Gravity.BOTTOM;
		amountLayout.addView(helpIcon, helpIconLayoutParams);

		// caducados
		expiryText = ViewFactory.createBodyText(context);
		// Hidden by default with placeholder text; a subclass sets real text and makes it visible
		// when needed.
		expiryText.setVisibility(GONE);
		expiryText.setText("caducan");
		expiryText.setTextColor(ViewFactory.getBlueColor());
		expiryText.setTextSize(12);
		expiryText.setTypeface(ViewFactory.getRobotoLight());
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = dpToPx(10);
		textLayout.addView(expiryText, layoutParams);

		// message
		messageText = ViewFactory.createBodyText(context);
		messageText.setVisibility(GONE);
		messageText.setText("mensaje");
		messageText.setTextColor(ViewFactory.getBlueColor());
		messageText.setTextSize(12);
		messageText.setTypeface(ViewFactory.getRobotoLight());
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = dpToPx(10);
		textLayout.addView(messageText, layoutParams);
	}

	/**
	 * Delegates to DimenUtil with this card's context and returns an int pixel size.
	 */
	public int dpToPx(float dp) {
		return DimenUtil.dpToPx(getContext(), dp);
	}

	public int spToPx(float sp) {
		return DimenUtil.spToPx(getContext(), sp);
	}

	public LinearLayout getImageTitleLinearLayout() {
		return imageTitleLayout;
	}

	/**
	 * Static helper the subclasses call to turn their ArrowTitleView buttons on or off.
	 */
	protected static void setButtonEnabled(ArrowTitleView button, boolean enabled) {
		button.setEnabled(enabled);
	}
}
