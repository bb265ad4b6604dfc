/*
 * Builds the offer card used by both grid cells: a landscape image with up to two discount badges
 * overlapping its bottom edge. All sizes come from the width passed to the constructor. The image
 * is half that width, and each badge is a quarter of it. `bind` loads the logo and shows or hides
 * each badge from the card's `showDiscounts` flag, the offer's own flags and
 * `UserProfile.isPastCutoff`.
 */
package com.fs.psm.android.ui.offergrid;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.loyalty.android.R;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.ImageSize;
import com.fs.psm.android.offers.Orientation;
import com.fs.psm.android.offers.UserProfile;
import com.fs.psm.android.ui.FitImageView;
import com.fs.psm.android.ui.ViewFactory;

/**
 * "Tarjeta" con la imagen de una oferta para las grillas de ofertas.
 * Tiene el logo del comercio e indicadores de descuento.
 */
public class OfferImageCard extends AdapterItemView
{
	private FitImageView mainImage;
	private FitImageView addDiscountBadge;
	private FitImageView payDiscountBadge;

	/**
	 * Card width in pixels. The image height and both badge sizes are derived from it.
	 */
	private int width;
	private int imageHeight;
	private FrameLayout container;
	/**
	 * When false, `bind` always leaves both badges invisible, whatever the offer allows.
	 */
	private boolean showDiscounts;

	public OfferImageCard(Context context, int width, boolean showDiscounts)
	{
		super(context);
		this.showDiscounts = showDiscounts;
		this.width = width;
		this.imageHeight = this.width / 2;

		// Example with width 400: `imageHeight` is 200, `discountSize` is 100 and `discountBarTop`
		// is 150. The badges therefore sit half on the image and half below it, and the container
		// is 150 + 100 = 250 tall.
		final int discountSize = this.width / 4;

		// top margin of the discount labels
		final int discountBarTop = this.imageHeight - discountSize / 2;

		container = new FrameLayout(context);
		this.addView(container, new FrameLayout.LayoutParams(width, discountBarTop + discountSize));

		mainImage = new FitImageView(this.getContext());
		mainImage.setId(ViewFactory.nextId(mainImage));
		mainImage.setScaleType(ImageView.ScaleType.FIT_XY);
		int placeholder = ImageSize.getPlaceholderDrawable(Orientation.LANDSCAPE, this.width);
		// A placeholder is set only when `getPlaceholderDrawable` returns a positive resource id.
		// Otherwise the image stays empty until `bind` loads the logo.
		if (placeholder > 0) {
			mainImage.setImageResource(placeholder);
		}
		container.addView(mainImage, new FrameLayout.LayoutParams(this.width, this.imageHeight));

		// indicador de pagar con descuento
		payDiscountBadge = new FitImageView(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(discountSize, discountSize);
		payDiscountBadge.setScaleType(ImageView.ScaleType.FIT_XY);
		params.gravity = Gravity.RIGHT | Gravity.TOP;
		// The pay badge sits half a badge in from the right edge. With width 400 that is a 50 px
		// margin.
		params.rightMargin = discountSize / 2;
		params.topMargin = discountBarTop;
		container.addView(payDiscountBadge, params);

		// indicador de sumar descuento
		addDiscountBadge = new FitImageView(context);
		params = new FrameLayout.LayoutParams(discountSize, discountSize);
		addDiscountBadge.setScaleType(ImageView.ScaleType.FIT_XY);
		params.gravity = Gravity.RIGHT | Gravity.TOP;
		// The add badge goes to the left of the pay badge with a quarter-badge gap. With width 400
		// its right margin is 50 + 100 + 25 = 175, leaving 25 px between the two badges.
		params.rightMargin = discountSize / 2 + discountSize + discountSize / 4;
		params.topMargin = discountBarTop;

		container.addView(addDiscountBadge, params);
	}

	public void bind(Brand offer)
	{
		// Calls `super.setItem` because this class overrides `setItem` to call `bind`, so calling
		// it here would recurse without end.
		super.setItem(offer);
		PsmApplication app = PsmApplication.getInstance((Activity) this.getContext());
		// The image and badges are updated only when `getItem` returns the same reference just
		// passed to `super.setItem`.
		if (offer == this.getItem()) {
			app.loadImageInto(this.getContext(), offer.getLogo(), Orientation.LANDSCAPE, this.width, mainImage);

			// A badge shows only when this card allows discounts, the offer allows it, and
			// isPastCutoff is false. INVISIBLE hides the badge but keeps its layout size.
			if (showDiscounts && offer.isCanGetSd() && !UserProfile.isPastCutoff()) {
				addDiscountBadge.setVisibility(VISIBLE);
				addDiscountBadge.setImageResource(R.drawable.ic_of_sumar_descuento);
			}
			else {
				addDiscountBadge.setVisibility(INVISIBLE);
			}

			if (showDiscounts && offer.isCanUseSd() && !UserProfile.isPastCutoff()) {
				payDiscountBadge.setVisibility(VISIBLE);
				payDiscountBadge.setImageResource(R.drawable.ic_of_pagar_descuento);
			}
			else {
				payDiscountBadge.setVisibility(INVISIBLE);
			}
		}
	}

	@Override
	public void setItem(Object item)
	{
		// This is the adapter's entry point. It casts to `Brand`, so any other item type fails
		// with a `ClassCastException`.
		bind((Brand) item);
	}

	/**
	 * Exposes the add-discount badge view so callers can reach it directly.
	 */
	public FitImageView getCanGetSDImageView()
	{
		return addDiscountBadge;
	}

	/**
	 * Exposes the pay-discount badge view.
	 */
	public FitImageView getCanUseSDImageView()
	{
		return payDiscountBadge;
	}

}
