/*
 * Builds the coupon screen's views inside a pull-to-refresh layout and stores each view that later
 * changes on the owning CouponView. The content stacks a title, the coupon list, a hint, a payment
 * terms link, an amount row with plus and minus buttons, and the balance text. The footer is the
 * create button and the header is the brand logo. Listeners created here take this factory and
 * reach the screen through its owner field. CouponView.setAmount writes to amountText and to the
 * three buttons set here, so these create methods must have run before any load result arrives.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.psm.android.ui.BaseInfoView;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.coupon.CouponAdapter;

class CouponLayoutFactory extends PullToRefreshLayout {

	/**
	 * Screen whose package-visible view fields are assigned by the create methods below.
	 */
	final CouponView owner;

	CouponLayoutFactory(CouponView owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected View createContentView(Context context) {

		BaseInfoView infoView = new BaseInfoView(context);
		ViewFactory.setHorizontalPadding(infoView);
		ViewFactory.setVerticalPadding(infoView);

		TextView view = ViewFactory.createLargeText(context);
		LinearLayout.LayoutParams lp;
		// Stored on the owner so setCoupons can change this title's text and visibility.
		owner.titleText = view;

		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = ViewFactory.getSmallSpacing(context);
		infoView.addView(view, lp);

		// The adapter must exist before the list wrapper that takes it and before the item click
		// listener is attached near the end.
		owner.couponAdapter = new CouponAdapter(context);
		lp.bottomMargin = ViewFactory.getSmallSpacing(context);
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// setCoupons hides this wrapper when the brand has no coupons.
		owner.couponList = new EmptyMessageAdapterView(owner.couponAdapter, lp);

		// Each child gets its own LayoutParams object; reusing one would let a later margin change
		// alter views already added.
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = ViewFactory.getSmallSpacing(context);
		infoView.addView(owner.couponList, lp);

		TextView hint = ViewFactory.createLargeText(context);
		// setCoupons fills this hint, either inviting the user to create a first coupon or
		// offering another one.
		owner.hintText = hint;

		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = ViewFactory.getSmallSpacing(context);
		infoView.addView(hint, lp);

		// Payment terms link
		TextView termsText = ViewFactory.createSpacerText(context);
		termsText.setText("Condiciones de pago");
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = ViewFactory.getSmallSpacing(context);
		infoView.addView(termsText, lp);

		// Tapping the link shows the payment terms in an HTML dialog.
		termsText.setOnClickListener(new TermsClickListener(this));

		// Coupon content
		LinearLayout contentView = new LinearLayout(context);
		// A horizontal row: the amount column on the left and the plus and minus column on the
		// right.
		contentView.setOrientation(LinearLayout.HORIZONTAL);
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = ViewFactory.getSmallSpacing(context);
		infoView.addView(contentView, lp);

		// Amount
		int size = owner.dpToPx(40.0F);
		// size is the pixel value dpToPx returns for 40 dp and sets the button squares and text
		// sizes; if it returns 80, the amount text is 80 * 6 / 4 = 120 px and the button text
		// about 53 px.
		LinearLayout amountView = new LinearLayout(context);
		amountView.setOrientation(LinearLayout.VERTICAL);
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the amount column take the width left after the buttons, and bottom
		// gravity aligns it with them.
		lp.weight = 1;
		lp.gravity = Gravity.BOTTOM;
		contentView.addView(amountView, lp);

		TextView amount = new TextView(context);
		// setAmount writes the selected amount here as a whole number.
		owner.amountText = amount;
		amount.setTextColor(ViewFactory.getMutedGreyColor());
		amount.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		amount.setGravity(Gravity.CENTER_HORIZONTAL);
		amount.setTypeface(ViewFactory.getRobotoThin());
		// The text size is given in pixels because size is already converted, so it is not scaled
		// a second time.
		amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 6.0f/4.0f);

		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		amountView.addView(amount, lp);
		amountView.addView(ViewFactory.createDividerLine(context));

		// Plus / minus buttons
		LinearLayout registerView = new LinearLayout(context);
		registerView.setOrientation(LinearLayout.VERTICAL);
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM;
		contentView.addView(registerView, lp);

		Button buttonPlus = ViewFactory.createDefaultButton(context);
		// Stored so that setAmount can enable this button only when a larger allowed amount
		// exists.
		owner.incrementButton = buttonPlus;
		buttonPlus.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 2.0f/3.0f);
		buttonPlus.setText("+");
		lp = new LinearLayout.LayoutParams(size, size);
		registerView.addView(buttonPlus, lp);
		// Small gap between the plus and minus buttons.
		registerView.addView(ViewFactory.createDivider(context, ViewFactory.getSmallSpacing(context), 0));

		Button buttonMinus = ViewFactory.createDefaultButton(context);
		// Stored so that setAmount can enable this button only when a smaller allowed amount above
		// zero exists.
		owner.decrementButton = buttonMinus;
		buttonMinus.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 2.0f/3.0f);
		buttonMinus.setText("-");
		lp = new LinearLayout.LayoutParams(size, size);
		registerView.addView(buttonMinus, lp);

		// Each button moves the selection one step through the sorted allowed amounts.
		buttonPlus.setOnClickListener(new IncrementClickListener(this));
		buttonMinus.setOnClickListener(new DecrementClickListener(this));

		TextView emptyMessage = ViewFactory.createBodyText(context);
		// AccountLoadCallback writes the balance message into this text.
		owner.emptyText = emptyMessage;
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		infoView.addView(emptyMessage, lp);

		owner.couponAdapter.setOnItemClickListener(new CouponItemClickListener(this));

		return infoView;
	}

	@Override
	protected View createFooterView(Context context) {
		// setAmount disables this button while no amount is selected.
		Button button = ViewFactory.createFixedButton(context);
		owner.createButton = button;
		button.setText("Crear cupón");
		// The button first asks for confirmation; the coupon is created only after OK.
		button.setOnClickListener(new CreateCouponClickListener(this));
		return button;
	}

	@Override
	protected View createHeaderView(Context context) {
		FrameLayout frameView = new FrameLayout(context);
		frameView.setBackgroundColor(ViewFactory.getLightGreyColor());
		ViewFactory.setVerticalPadding(frameView);

		FitImageView logoView = new FitImageView(context);
		// setBrand loads the brand's logo into this view.
		owner.couponImage = logoView;
		logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int size = owner.dpToPx(100.0F);
		// The logo box is twice as wide as it is tall; for example, 200 px of width gives a 200 x
		// 100 box.
		int imageSize = size/2;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, imageSize);
		lp.gravity = Gravity.CENTER;
		frameView.addView(logoView, lp);

		return frameView;
	}
}
