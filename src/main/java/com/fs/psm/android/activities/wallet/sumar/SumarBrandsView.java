/*
 * Lists the brands for the SUMAR mode. The constructor stacks a title, a divider and a two-column
 * grid wrapped in an empty-message view, and onInit calls loadBrands. loadBrands refreshes the
 * grid's adapter and runs a brands request, passing handlers that fill the adapter, switch the
 * empty view, or end the activity through a runnable. Tapping a brand goes through
 * SumarBrandClickListener.
 */
package com.fs.psm.android.activities.wallet.sumar;

import android.content.Context;
import android.widget.TextView;

import com.fs.ui.adapter.ItemAdapter;
import com.fs.a.a.b.c.grid.GridRefreshLayout;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.EmptyListHandler;
import com.fs.psm.android.api.ErrorDialogHandler;
import com.fs.psm.android.api.FillListHandler;
import com.fs.psm.android.api.ListScreenHandler;
import com.fs.psm.android.model.request.BrandsRequest;
import com.fs.psm.android.offers.DiscountMode;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.offergrid.TwoColumnOfferGrid;

public class SumarBrandsView extends BaseLayout {
	
	
	protected GridRefreshLayout brandList;
	protected EmptyMessageAdapterView emptyView;

	public SumarBrandsView(final Context context) {
		super(context);

		setOrientation(VERTICAL);

		final TextView title = ViewFactory.createLargeText(context);
		title.setText("\u00bfD\u00f3nde est\u00e1s?");

		ViewFactory.setHorizontalPadding(title);
		ViewFactory.setVerticalPadding(title);

		addView(title);
		addView(ViewFactory.createDivider(context, dpToPx(3.0F), ViewFactory.getDividerColor()));

		brandList = new TwoColumnOfferGrid(context);
		
		
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The grid is wrapped, and only the wrapper is added to this layout, so the grid is shown
		// through emptyView.
		emptyView = new EmptyMessageAdapterView(brandList, layoutParams);
		emptyView
				.setEmptyHtmlMessage("Lo sentimos. No encontramos marcas en las que puedas sumar saldo descuento.");
		addView(emptyView);
		

		brandList.setOnItemClickListener(new SumarBrandClickListener(this));
		

	}
	

	@Override
	protected void onInit() {
		super.onInit();
		loadBrands();
	}
	


	public void loadBrands() {
		PsmApplication app = getPsmApplication();
		
		
		ItemAdapter itemAdapter = brandList.getItemAdapter();
		
		itemAdapter.refresh();
		
		BrandsRequest brandsRequest = new BrandsRequest(app, getContext(),app.getFiltros(),DiscountMode.SUMAR);

		// Handlers in order: an error dialog that then finishes the activity through
		// SumarFinishRunnable, the empty-view switch, an empty-list handler with its own title,
		// message and SumarDismissRunnable, and the filler that adds results to itemAdapter.
		app.getJsonCache().execute(brandsRequest,
				
					
				new ErrorDialogHandler(getContext(),
						"Mi tarjeta",
						"Esta opci\u00f3n a\u00fan no est\u00e1 disponible. No te preocupes, te avisaremos cuando puedas comenzar a sumar saldo descuento en comercios.",
						new SumarFinishRunnable(this)),
				  new ListScreenHandler(emptyView), new EmptyListHandler(itemAdapter,
						getContext(), "Mi tarjeta",
						"En este momento no hay marcas donde puedas sumar saldo descuento.",
						new SumarDismissRunnable(this)),
				new FillListHandler(itemAdapter, 10));
	}
	
	
	
}
