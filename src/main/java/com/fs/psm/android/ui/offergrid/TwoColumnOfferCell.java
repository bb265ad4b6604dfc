/*
 * Builds a two-column grid cell that holds one `OfferImageCard` with discount badges turned off.
 * The cell is two thirds as tall as it is wide, and the card starts a quarter of the cell height
 * down. `bind` stores the offer and forwards it to the card.
 */
package com.fs.psm.android.ui.offergrid;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.psm.android.offers.Brand;

/**
 * Celda de grilla de ofertas para la vista de 2 columnas.
 */
class TwoColumnOfferCell extends AdapterItemView
{

	protected OfferImageCard card;

	public TwoColumnOfferCell(Context context, int width)
	{
		super(context);

		// Integer math: a 500 px width gives 1000 / 3 = 333 px height, and so a 333 / 4 = 83 px
		// top margin for the card.
		final int height = width * 2 / 3;

		final int padding = this.scaleToPixels(3);
		this.setPadding(padding, padding, padding, padding);

		// Passes `false` so this cell's card never shows discount badges.
		card = new OfferImageCard(this.getContext(), width - padding * 2, false);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		params.topMargin = height / 4;
		this.addView(card, params);

		this.setLayoutParams(new AbsListView.LayoutParams(width, height));
	}

	public void bind(Brand offer)
	{
		// Calls `super.setItem` to avoid the recursion that the overriding `setItem` would cause.
		super.setItem(offer);
		card.bind(offer);

	}

	@Override
	public void setItem(Object item)
	{
		bind((Brand) item);
	}

}
