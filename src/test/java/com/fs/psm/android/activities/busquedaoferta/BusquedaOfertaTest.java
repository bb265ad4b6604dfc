package com.fs.psm.android.activities.busquedaoferta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.Touch;
import com.fs.psm.android.activities.detalleoferta.DetalleOfertaActivity;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.offergrid.OfferImageCard;
import com.fs.psm.android.ui.offers2.OfferListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;

/** The offers of one brand, as the Marcas grid opens them. */
public class BusquedaOfertaTest extends AppTestCase {

	@Test
	public void showsTheBrandAndItsOffersAndPullReloadsThem() throws JSONException {
		BusquedaOfertaActivity screen = openBrand(4);
		runUntil(() -> titles(screen).size() == 3);
		assertEquals(Arrays.asList("Funda de regalo", "Smartphone X20 libre", "Smartphone A5 por puntos"), titles(screen));
		List<String> texts = Touch.texts(screen.getWindow().getDecorView());
		assertEquals("TecnoPlus", texts.get(0));
		assertEquals("Móviles y tecnología", texts.get(1));

		// The brand drops an offer; a pull shows the list as the server has it now.
		dropOffer("105");
		Touch.pullDown(Touch.find(screen.getWindow().getDecorView(), OfferListView.class).get(0));
		runUntil(() -> titles(screen).size() == 2);
		assertEquals(Arrays.asList("Funda de regalo", "Smartphone A5 por puntos"), titles(screen));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void aBrandWithOneOfferOpensThatOffer() {
		BusquedaOfertaActivity screen = openBrand(1);
		Intent detail = nextStartedActivity();
		assertEquals(DetalleOfertaActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(101, detail.getIntExtra("offerId", -1));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aBrandWithNoOffersSaysSo() throws JSONException {
		dropOffer("103");
		BusquedaOfertaActivity screen = openBrand(2);
		runUntil(() -> Touch.texts(screen.getWindow().getDecorView()).contains(
				"Lo sentimos, no hay resultados para tu búsqueda. Prueba a modificar algo e inténtalo de nuevo."));
		assertFalse(screen.isFinishing());
	}

	/** Taps the brand in the Marcas grid and shows the screen that opens. */
	static BusquedaOfertaActivity openBrand(int brandId) {
		MainDrawerActivity main = startApp();
		MainDrawerActivity.selectTab(MainDrawerActivity.brandsTab);
		View tab = main.getWindow().getDecorView();
		runUntil(() -> Touch.find(tab, OfferImageCard.class).size() == 4);
		for (OfferImageCard card : Touch.find(tab, OfferImageCard.class)) {
			if (((Brand) card.getItem()).getBrandIdNumber() == brandId) {
				Touch.tapRow(Touch.find(tab, GridView.class).get(0), (View) card.getParent());
			}
		}
		return show(BusquedaOfertaActivity.class, nextStartedActivity());
	}

	/** Takes the offer off the server, as the brand ending it would. */
	static void dropOffer(String offerId) throws JSONException {
		synchronized (server.state()) {
			JSONArray offers = server.state().getJSONArray("offers");
			for (int i = offers.length() - 1; i >= 0; i--) {
				if (offers.getJSONObject(i).getString("offerId").equals(offerId)) {
					offers.remove(i);
				}
			}
		}
	}

	static List<String> titles(BusquedaOfertaActivity screen) {
		BusquedaOfertaView view = Touch.find(screen.getWindow().getDecorView(), BusquedaOfertaView.class).get(0);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < view.refreshList.getItemAdapter().getCount(); i++) {
			titles.add(((Offer) view.refreshList.getItemAdapter().getItem(i)).getTitle());
		}
		return titles;
	}
}
