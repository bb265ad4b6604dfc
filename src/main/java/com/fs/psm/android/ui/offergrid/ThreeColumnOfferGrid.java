/*
 * Shows offers in three columns and builds a `ThreeColumnOfferCell` for every item. It installs an
 * `OfferItemClickListener` so that a tap opens the offer search screen for that offer.
 */
package com.fs.psm.android.ui.offergrid;

import android.content.Context;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.a.a.b.c.grid.GridRefreshLayout;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.ui.ViewFactory;

/**
 * Grilla de 3 columnas de ofertas.
 * Al seleccionar una oferta abre la pantalla de búsqueda de ofertas.
 */
public class ThreeColumnOfferGrid extends GridRefreshLayout
{
	public ThreeColumnOfferGrid(Context context)
	{
		super(context);
		this.setNumColumns(3);
		this.setOnItemClickListener(new OfferItemClickListener(this));
	}

	public AdapterItemView createOfferView(int position, Brand item, ViewGroup parent)
	{
		final Context context = this.getContext();
		final int screenWidth = ViewFactory.getScreenWidth(context);
		final int spots = 3;
		// Each cell takes a third of the screen width with no spacing taken off. For example, 1080
		// gives 360 px cells, and 1081 also gives 360, leaving 1 px unused.
		final int itemWidth = screenWidth / spots;
		return new ThreeColumnOfferCell(context, itemWidth);
	}

	@Override
	public AdapterItemView createItemView(int position, Object item, ViewGroup parent)
	{
		// Items must be `Brand` instances, or the cast throws.
		return createOfferView(position, (Brand) item, parent);
	}

}
