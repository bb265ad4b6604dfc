/*
 * Offer list for the search screen: a hidden brand header above a pull-to-refresh list wrapped in
 * an empty-message container. On init, and again on each pull, loadFromIntent reads the activity's
 * intent extras and picks one source: explicit offer ids, the user's favorites, a brand, or a
 * filter. The application object does the loading and receives emptyContainer. Only the brand path
 * adds an OfertaResultCallback.
 */
package com.fs.psm.android.activities.busquedaoferta;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fs.psm.android.activities.filtrooferta.OfertaFilter;
import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.offergrid.LandscapeOfferView;
import com.fs.psm.android.ui.offers2.OfferListView;

import java.util.List;

public class BusquedaOfertaView extends BaseLayout {
	EmptyMessageAdapterView emptyContainer;
	OfferListView refreshList;

	/**
	 * Detail level sent with every load this view starts.
	 */
	DetailLevel mode = DetailLevel.BARE;

	LandscapeOfferView brandHeader;

	public BusquedaOfertaView(Context context) {
		super(context);

		brandHeader = new LandscapeOfferView(context);
		// Stays hidden until showBrand binds a brand, so only brand searches show the header.
		brandHeader.setVisibility(View.GONE);
		{
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			addView(brandHeader, params);
		}

		refreshList = new OfferListView(context);
		{
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// The list is never added directly; emptyContainer wraps it, goes into the layout, and
			// is the container every loader except loadOffersByIds receives.
			emptyContainer = new EmptyMessageAdapterView(refreshList, params);
			addView(emptyContainer);
		}

		refreshList.setOnPullToRefreshListener(new PullRefreshListener(this));
		emptyContainer.setEmptyHtmlMessage("Lo sentimos, no hay resultados para tu búsqueda. Prueba a modificar algo e inténtalo de nuevo.");
	}

	/**
	 * Fills the adapter directly with what getOfertas returns for these ids; unlike the other
	 * loaders, no container or handler is passed.
	 */
	private void loadOffersByIds(int[] ids) {
		List<Offer> data = getPsmApplication().getOfertas(ids);
		refreshList.getItemAdapter().setItems(data);
	}

	@Override
	protected void onInit() {
		super.onInit();
		loadFromIntent();
	}

	public void loadBrandOffers(int idMarca, boolean allowSingleResult) {
		OfertaResultCallback callback = new OfertaResultCallback(this, allowSingleResult);
		getPsmApplication().loadOfertasByMarca(getContext(), mode, idMarca, emptyContainer, new BaseResponseHandler[]{callback});
	}

	public void loadFilteredOffers(OfertaFilter filtro) {
		getPsmApplication().loadFilteredOfertas(getContext(), mode, filtro, emptyContainer, new BaseResponseHandler[0]);
	}

	public void showBrand(Brand marca) {
		brandHeader.setVisibility(View.VISIBLE);
		brandHeader.bind(marca);
	}

	/**
	 * Precedence is "idOfertaArray", then "favoritas" set to true, then a positive "idMarca", and
	 * otherwise the "filtroOferta" bundle. For example, extras {idMarca: 7} take the brand branch,
	 * while an idMarca of 0 or a missing one (default -1) fall through to the filter.
	 */
	public void loadFromIntent() {
		Intent intent = getActivity().getIntent();
		Bundle extras = intent.getExtras();
		if( extras.containsKey("idOfertaArray") ){
			int[] ids = extras.getIntArray("idOfertaArray");
			loadOffersByIds(ids);
		}else{
			boolean favoritas = extras.getBoolean("favoritas", false);
			if (favoritas) {
				loadFavorites();
			} else {
				int idMarca = extras.getInt("idMarca", -1);
				if (idMarca > 0) {
					Brand brand = getPsmApplication().getFiltroById(idMarca);
					showBrand(brand);
					// Defaults to true here, so intents that omit the key never trigger the
					// single-result redirect.
					boolean allowSingleResult = extras.getBoolean("allowSingleResult", true);
					loadBrandOffers(idMarca, allowSingleResult);
				} else {
					Bundle bundle = extras.getBundle("filtroOferta");
					// With no filter bundle, null is passed on as the filter.
					OfertaFilter filter = (bundle == null) ? null : new OfertaFilter(bundle);
					loadFilteredOffers(filter);
				}
			}
		}
	}

	public void loadFavorites() {
		getPsmApplication().loadUserFavorites(getContext(), mode, emptyContainer);
	}

}
