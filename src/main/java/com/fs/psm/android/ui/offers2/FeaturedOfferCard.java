/*
 * Carousel card that shows only an offer's image, sized from the given width and the image aspect
 * ratio, and opens the offer's details dialog on click. Binding starts a lite load whose
 * FeaturedOfferCallback fills the image once the data arrives.
 */
package com.fs.psm.android.ui.offers2;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.ImageSize;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.FitImageView;

public class FeaturedOfferCard extends AdapterItemView {

	public FeaturedOfferCard(Context context, int width) {
		super(context);
		// Height is the width divided by the ratio IMAGE_SIZE reports, truncated; for example
		// width 320 with a ratio of 0.5 gives 640.
		int height = (int) (width / IMAGE_SIZE.getAspectRatio());
		
		imageView = new FitImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(imageView, new FrameLayout.LayoutParams(width, height));
		// The listener keeps the card and reads its item only at click time, so it follows any
		// rebinding.
		imageView.setOnClickListener(new FeaturedOfferClickListener(this));
	}

	protected FitImageView imageView;
	
	public static final ImageSize IMAGE_SIZE = ImageSize.F265x380;

	
	/**
	 * super.setItem runs first so the callback's identity check matches this offer; getContext
	 * must be an Activity.
	 */
	public void bindOffer(Offer offer) {
		super.setItem(offer);
		PsmApplication application = PsmApplication.getInstance((Activity) getContext());
		application.loadOfertaIfAvailable(getContext(), offer, DetailLevel.LITE, new BaseResponseHandler[]{
				new FeaturedOfferCallback(this, application),
		});
	}

	/**
	 * Adapter binding goes through bindOffer, which uses super.setItem so it does not recurse.
	 */
	@Override
	public void setItem(Object item) {
		bindOffer((Offer)item);
	}

}
