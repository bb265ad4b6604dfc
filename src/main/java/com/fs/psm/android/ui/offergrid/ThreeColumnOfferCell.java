/*
 * Builds a square grid cell that holds one `OfferImageCard` with discount badges enabled. The card
 * is centered horizontally and pushed down a quarter of the cell height. `bind` stores the offer
 * on the cell and forwards it to the card.
 */
package com.fs.psm.android.ui.offergrid;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.psm.android.offers.Brand;

/**
 * Celda de grilla de ofertas para la vista de 3 columnas.
 */
class ThreeColumnOfferCell extends AdapterItemView
{

	protected OfferImageCard card;

	public ThreeColumnOfferCell(Context context, int width)
	{
		super(context);
		final int height = width;

		final int padding = this.scaleToPixels(3);
		this.setPadding(padding, padding, padding, padding);

		// The card width leaves room for the padding on both sides. For example, a 360 px cell
		// with 9 px padding gives a 342 px card.
		card = new OfferImageCard(this.getContext(), width - padding * 2, true);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		// With a 360 px square cell, the card starts 90 px from the top.
		params.topMargin = height / 4;
		this.addView(card, params);

		// Fixes the cell at width by width, using the `AbsListView.LayoutParams` type that list
		// and grid children use.
		this.setLayoutParams(new AbsListView.LayoutParams(width, height));
	}

	public void bind(Brand offer)
	{
		// Calls `super.setItem`, because the override below calls `bind` and would recurse.
		super.setItem(offer);
		card.bind(offer);

	}

	@Override
	public void setItem(Object item)
	{
		bind((Brand) item);
	}

}
