/*
 * Receives the product list for a RenuevaView and toggles its two cards. Both cards are first
 * disabled and marked coming soon. Each is then switched on if at least one offer belongs to its
 * group.
 */
package com.fs.psm.android.activities.main.renueva;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.offers.Offer;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

class ProductsLoadCallback extends BaseResponseHandler {
	final RenuevaView owner;

	ProductsLoadCallback(RenuevaView owner) {
		super();
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onData(Object data) throws ParseException, JSONException {
		// The cast is unchecked. A non-list payload throws here, while wrong element types only
		// fail inside the loop.
		List<Offer> offers = (List<Offer>)data;
		applyProducts(offers);
	}
	
	public void applyProducts(List<Offer> offers) throws ParseException, JSONException {
		// Base handling runs before the cards are touched.
		super.onData(offers);
		
		//Flags de productos.
		owner.canjeView.setEnabled(false);
		owner.onlineView.setEnabled(false);
		// These flags override the cleared state RenuevaView.loadProducts set before the request.
		// An empty list leaves both cards disabled and coming soon.
		owner.canjeView.setProximamente(true);
		owner.onlineView.setProximamente(true);
		
		//Habilitar las vistas con productos disponibles.
		for (Offer offer : offers) {
			//Checar el grupo de ofertas.
			if (offer.isMovilMovistar()) {
				// Inside the loop the flags only move from off to on, so offer order is irrelevant
				// and one matching offer is enough. A single offer in both groups enables both
				// cards.
				owner.canjeView.setEnabled(true);
				owner.canjeView.setProximamente(false);
			}
			if (offer.isMovilLibre()) {
				owner.onlineView.setEnabled(true);
				owner.onlineView.setProximamente(false);
			}
		}
	}
}
