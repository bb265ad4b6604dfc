package com.fs.psm.android.activities.main.renueva;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fs.psm.android.api.ExpiryTimer;
import com.fs.psm.android.offers.DetailLevel;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.ui.BaseLayout;
import com.fs.psm.android.ui.ComingSoonCard;
import com.fs.psm.android.ui.PullToRefreshLayout;

/**
 * Vista para mostrar las opciones de renovación de móvil.
 */
public class RenuevaView extends BaseLayout {
	//Modelo de datos.
	protected static ExpiryTimer dataModel = new ExpiryTimer();
	
	//Content view.
	protected PullToRefreshLayout contentView;
	/**
	 * RenuevaContentView assigns both cards when it builds the content. loadProducts dereferences
	 * them, so it must not run before that.
	 */
	protected ComingSoonCard canjeView;
	protected ComingSoonCard onlineView;
	
	public RenuevaView(Context context) {
		super(context);
		
		//Vista principal.
		contentView = new RenuevaContentView(this, context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(contentView, params);
	}
	
	@Override
	public void onInit() {
		super.onInit();
	}
	
	/**
	 * Carga los productos disponibles.
	 */
	public void loadProducts() {
		//Limpiar las vistas.
		canjeView.setEnabled(false);
		onlineView.setEnabled(false);
		// Both cards are reset to disabled and not "coming soon" while loading, so earlier state
		// is not shown. ProductsLoadCallback sets the final state.
		canjeView.setProximamente(false);
		onlineView.setProximamente(false);
		
		//Cargar los datos.
		PsmApplication app = getPsmApplication();
		app.loadResultsPage(getContext(), DetailLevel.LITE, new ProductsLoadCallback(this));
	}
	
	@Override
	public void onResume() {
		// Reloads on every resume, so the cards reflect the current offers each time the view
		// comes back.
		super.onResume();
		
		//Cargar info de la vista.
		loadProducts();
	}
}
