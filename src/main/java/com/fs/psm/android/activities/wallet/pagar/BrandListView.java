/*
 * Builds the brand list screen: a heading, a divider and a two-column grid wrapped in a view that
 * can show an empty message. On init it resets the grid's adapter and requests the brands
 * available for DiscountMode.PAGAR. The handlers on that request split the work: one shows an
 * error dialog that then closes the activity, one updates the list screen, one shows a dialog and
 * closes the activity when no brands come back, and one fills the adapter. Tapping a brand opens
 * PagarMarcaActivity for it.
 */
package com.fs.psm.android.activities.wallet.pagar;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.model.request.BrandsRequest;
import com.fs.psm.android.api.EmptyListHandler;
import com.fs.psm.android.api.ErrorDialogHandler;
import com.fs.psm.android.api.FillListHandler;
import com.fs.psm.android.api.ListScreenHandler;
import com.fs.psm.android.offers.DiscountMode;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.EmptyMessageAdapterView;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.psm.android.ui.offergrid.TwoColumnOfferGrid;
import com.fs.a.a.b.c.grid.GridRefreshLayout;
import com.fs.ui.adapter.ItemAdapter;

public class BrandListView extends BaseLayout {

	/**
	 * Grid whose adapter receives the brands; clicks on its cells go to BrandClickListener.
	 */
	protected GridRefreshLayout brandList;
	/**
	 * Wrapper around the grid; this, not the grid itself, is added to the layout and passed to
	 * ListScreenHandler.
	 */
	protected EmptyMessageAdapterView brandListView;

	public BrandListView(Context context) {
		super(context);

		setOrientation(LinearLayout.VERTICAL);

		TextView textView = ViewFactory.createLargeText(context);
		textView.setText("¿Dónde estás?");
		ViewFactory.setHorizontalPadding(textView);
		ViewFactory.setVerticalPadding(textView);
		addView(textView);

		addView(ViewFactory.createDividerLine(context));

		brandList = new TwoColumnOfferGrid(context);
		LayoutParams brandListLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		brandListView = new EmptyMessageAdapterView(brandList, brandListLP);
		brandListView.setEmptyHtmlMessage("Lo sentimos. No encontramos marcas en las que puedas pagar con saldo descuento.");
		addView(brandListView);
		brandList.setOnItemClickListener(new BrandClickListener(this));
	}

	@Override
	protected void onInit() {
		super.onInit();
		loadBrands();
	}

	public void loadBrands() {
		PsmApplication application = getPsmApplication();
		ItemAdapter adapter = brandList.getItemAdapter();
		// The adapter is refreshed before the request is issued, so its reset comes before any
		// items the handlers deliver.
		adapter.refresh();

		// The handlers are passed in this order: error dialog, list screen state, empty-list
		// dialog and adapter filling.
		BrandsRequest request = new BrandsRequest(application, getContext(), application.getFiltros(), DiscountMode.PAGAR);
		application.getJsonCache().execute(request,
				new ErrorDialogHandler(getContext(), "Mi tarjeta", "Esta opción aún no está disponible. No te preocupes, te avisaremos cuando puedas comenzar a pagar con saldo descuento en comercios.", new UnavailableCardFinisher(this)),
				new ListScreenHandler(brandListView),
				new EmptyListHandler(adapter, getContext(), "Mi tarjeta", "En este momento no hay marcas donde puedas pagar con saldo descuento.", new NoBrandsFinisher(this)),
				new FillListHandler(adapter, 10));
	}
}
