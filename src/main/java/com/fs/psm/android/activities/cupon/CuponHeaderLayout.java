/*
 * Builds the coupon screen's layout for CuponView: a padded info panel with instructions and offer
 * details inside a LoadingLayout, a centered expiry message, and a fixed footer button. Each
 * widget is written straight into CuponView's fields, so those fields stay null until these
 * methods run, and bindCoupon and the load callbacks depend on that.
 */
package com.fs.psm.android.activities.cupon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.fs.psm.android.ui.BaseInfoView;
import com.fs.psm.android.ui.LoadingLayout;
import com.fs.psm.android.ui.PullToRefreshLayout;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.offers.OfferDetailView;

class CuponHeaderLayout extends PullToRefreshLayout {
	final CuponView view;

	CuponHeaderLayout(CuponView view, Context context){
		super(context);
		this.view = view;
	}

	@Override
	protected View createContentView(Context context) {
		BaseInfoView baseInfoView = new BaseInfoView(context);
		ViewFactory.setHorizontalPadding(baseInfoView);
		ViewFactory.setVerticalPadding(baseInfoView);

		view.instructionsText = ViewFactory.createTitleTextView(context, true);
		{
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
			);
			// Leaves a 30dp gap between the instructions and the details below.
			lp.bottomMargin = view.dpToPx(30f);
			baseInfoView.addView(view.instructionsText, lp);
		}

		view.descriptionView = new OfferDetailView(context);
		{
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
			);
			baseInfoView.addView(view.descriptionView, lp);
		}

		view.messageText = ViewFactory.createHintText(context, true);
		view.messageText.setVisibility(View.GONE);
		view.messageText.setGravity(Gravity.CENTER);
		{
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
			);
			ViewFactory.setTopMargin(lp, context);
			lp.gravity = Gravity.CENTER;

			// The message is added to this layout itself, not to the info panel, so it sits
			// outside the LoadingLayout.
			addView(view.messageText, lp);
		}

		LinearLayout.LayoutParams borderViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// This LoadingLayout wraps the info panel and is stored as view.container, the layout that
		// the load callbacks receive.
		view.container = new LoadingLayout(baseInfoView, borderViewParams);
		return view.container;
	}

	@Override
	protected View createFooterView(Context context) {
		view.useButton = ViewFactory.createFixedButton(context);
		// The button starts hidden and disabled; bindCoupon shows and enables it only when the
		// code can be used online.
		view.useButton.setEnabled(false);
		view.useButton.setVisibility(View.GONE);
		return view.useButton;
	}
}
