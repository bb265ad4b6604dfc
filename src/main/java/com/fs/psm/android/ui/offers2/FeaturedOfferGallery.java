/*
 * Carousel of FeaturedOfferCard items that are 160 dp wide, with a height taken from the offer
 * image aspect ratio. Whenever the carousel updates its arrows for a new position, it also asks
 * each child that is a BaseOfferCard to reload its image.
 */
package com.fs.psm.android.ui.offers2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.Carousel;

public class FeaturedOfferGallery extends Carousel {

	public FeaturedOfferGallery(Context context) {
		super(context);
	}

	/**
	 * position, offer and parent are not used; each call makes a new card at the current item
	 * width.
	 */
	protected AdapterItemView createView(final int position, Offer object, ViewGroup parent) {
		return new FeaturedOfferCard(getContext(), getItemWidth());
	}
	
	@Override
	protected AdapterItemView createItemView(int position, Object item, ViewGroup parent) {
		return createView(position, (Offer) item, parent);
	}
	
	@Override
	protected void updateArrows(int position) {
		// Arrows are updated by the base class before the children reload.
		super.updateArrows(position);
		// Let every visible offer card restart its image loading
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof BaseOfferCard) {
				BaseOfferCard offerCard = (BaseOfferCard) child;
				offerCard.refresh();
			}
		}
	}

	
	
	@Override
	public int getItemHeight() {
		// Uses the same image size as FeaturedOfferCard, so the item height matches the card
		// height.
		return (int) (getItemWidth() / BaseOfferCard.IMAGE_SIZE.getAspectRatio());
	}

	@Override
	public int getItemWidth() {
		// dpToPx keeps the width at 160 dp on any screen density.
		return dpToPx(160);
	}

}
