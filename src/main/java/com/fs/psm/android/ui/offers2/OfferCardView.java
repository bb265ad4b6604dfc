/*
 * Offer card of a given width, stacked in a FrameLayout. It holds a landscape main image half as
 * tall as it is wide, two discount icons near its top right corner and a badge. The constructor
 * derives every size from cardWidth. bindOffer stores the offer and requests it at BARE detail,
 * and OfferCardBindCallback fills the image, icons and badge when data arrives. The compact, item
 * and summary views each embed one card and rebind it from their own callbacks.
 */
package com.fs.psm.android.ui.offers2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.ImageSize;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.offers.Orientation;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.ViewFactory;

public class OfferCardView extends AdapterItemView {
	protected FrameLayout container;

	protected FitImageView mainImage;

	protected FitImageView payDiscountImage;

	protected FitImageView addDiscountImage;
	
	protected AssociatedMovisBadge associatedView;
	
	/** Card width */
	protected int cardWidth;
	/** Half the card width, used as the height of the landscape main image */
	protected int cardHalfWidth;

	public OfferCardView(Context context, int cardWidth) {
		super(context);
		this.cardWidth = cardWidth;
		this.cardHalfWidth = cardWidth / 2;

		// Frame height is the image height plus ViewFactory's vertical margin, leaving space below
		// the image.
		int totalHeight = ViewFactory.getVerticalMargin(context) + cardHalfWidth;
		// An eighth of the card width; a 320 px card gives 40 px icons.
		int discountIconSize = cardWidth / 8;
		// The icon top is the lower of two limits, one keyed to the frame bottom and one centring
		// the icon on the image's lower edge. For example, card 320 and margin 16: totalHeight
		// 176, icon 40, 176-35=141 against 160-20=140, so the top is 140 and the icon straddles
		// the image edge.
		int discountIconTop = Math.min(totalHeight - discountIconSize * 7 / 8,
				cardHalfWidth - discountIconSize / 2);

		// Card content
		container = new FrameLayout(context);
		FrameLayout.LayoutParams cardLp = new FrameLayout.LayoutParams(cardWidth, totalHeight);
		addView(container, cardLp);

		// Main image
		mainImage = new FitImageView(getContext());
		mainImage.setId(ViewFactory.nextId(mainImage));
		mainImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// A positive value is a drawable resource shown until the bind callback loads the real
		// image. Zero or less leaves the image empty.
		int placeholder = ImageSize.getPlaceholderDrawable(Orientation.LANDSCAPE,
				this.cardWidth);
		if (placeholder > 0) {
			mainImage.setImageResource(placeholder);
		}
		FrameLayout.LayoutParams mainImageLp = new FrameLayout.LayoutParams(this.cardWidth, cardHalfWidth);
		container.addView(mainImage, mainImageLp);

		// SD usage indicator, top right
		payDiscountImage = new FitImageView(context);
		FrameLayout.LayoutParams payDiscountLp = new FrameLayout.LayoutParams(discountIconSize,
				discountIconSize);
		payDiscountImage.setScaleType(ImageView.ScaleType.FIT_XY);
		payDiscountLp.gravity = Gravity.TOP | Gravity.RIGHT;
		// Half an icon from the right edge, for example 20 px for a 40 px icon.
		payDiscountLp.rightMargin = discountIconSize / 2;
		payDiscountLp.topMargin = discountIconTop;
		container.addView(payDiscountImage, payDiscountLp);

		// SD earning indicator, left of the usage indicator
		addDiscountImage = new FitImageView(context);
		FrameLayout.LayoutParams addDiscountLp = new FrameLayout.LayoutParams(
				discountIconSize, discountIconSize);
		addDiscountImage.setScaleType(ImageView.ScaleType.FIT_XY);
		addDiscountLp.gravity = Gravity.TOP | Gravity.RIGHT;
		// Places the earning icon left of the usage icon with a quarter-icon gap. For a 40 px icon
		// that is 20 + 10 + 40 = 70 px from the right.
		addDiscountLp.rightMargin = discountIconSize / 2 + discountIconSize/4 + discountIconSize;
		addDiscountLp.topMargin = discountIconTop;
		container.addView(addDiscountImage, addDiscountLp);

		int badgeWidth = this.cardWidth / 3;
		// The badge height comes from its aspect ratio and is used only to push the badge down by
		// half its height.
		int badgeHeight = (int) (badgeWidth / AssociatedMovisBadge.getAspectRatio());
		associatedView = new AssociatedMovisBadge(context, badgeWidth, false);
		associatedView.setVisibility(View.GONE);
		FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		badgeLp.gravity = Gravity.TOP | Gravity.RIGHT;
		badgeLp.topMargin = badgeHeight / 2;
		container.addView(associatedView, badgeLp);
	}

	public void bindOffer(Offer item) {
		super.setItem(item);

		PsmApplication app = PsmApplication.getInstance((Activity) getContext());
		app.loadOfertaIfAvailable(getContext(), item, DetailLevel.BARE, new BaseResponseHandler[] {
			new OfferCardBindCallback(this, app)
				});
	}

	@Override
	public void setItem(Object item) {
		bindOffer((Offer) item);
	}

	public FitImageView getCanGetSDImageView() {
		return addDiscountImage;
	}

	public FitImageView getCanUseSDImageView() {
		return payDiscountImage;
	}
}
