/*
 * Shows offers in two columns with equal spacing on both axes and builds a `TwoColumnOfferCell`
 * for every item. No item click listener is installed.
 */
package com.fs.psm.android.ui.offergrid;

import android.content.Context;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.a.a.b.c.grid.GridRefreshLayout;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.ui.ViewFactory;

/**
 * Grilla de 2 columnas de ofertas.
 * A diferencia de ThreeColumnOfferGrid, no hay click para abrir una oferta.
 */
public class TwoColumnOfferGrid extends GridRefreshLayout
{

	public TwoColumnOfferGrid(Context context)
	{
		super(context);
		this.setNumColumns(2);

		// The same spacing value is used between columns, between rows and in the cell width math
		// in `createOfferView`.
		int spacing = ViewFactory.getSpacing(context, 10);
		this.setHorizontalSpacing(spacing);
		this.setVerticalSpacing(spacing);
	}

	public AdapterItemView createOfferView(int position, Brand item, ViewGroup parent)
	{
		final Context context = this.getContext();
		final int screenWidth = ViewFactory.getScreenWidth(context);
		// Each cell is half the screen minus one spacing. With a 1080 px screen and 30 px spacing,
		// cells are 510 px, and two cells plus one gap use 1050 px.
		final int itemWidth = screenWidth / 2 - ViewFactory.getSpacing(context, 10);
		return new TwoColumnOfferCell(context, itemWidth);
	}

	@Override
	public AdapterItemView createItemView(int position, Object item, ViewGroup parent)
	{
		return createOfferView(position, (Brand) item, parent);
	}

}
