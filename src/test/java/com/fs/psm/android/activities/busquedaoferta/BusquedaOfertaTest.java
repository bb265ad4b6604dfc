/*
 * Drives the brand offers screen, opened from the main activity's Marcas tab, against the server's
 * JSON state. openBrand waits for the four brand cards, taps the one with the given brand id and
 * shows the activity that tap started. The tests read offer titles straight from the list's
 * adapter and take offers off the server under its lock. They check three outcomes: a list that a
 * pull reloads, a single offer that opens its detail and closes the screen, and an empty-result
 * message.
 */
package com.fs.psm.android.activities.busquedaoferta;

import static com.fs.psm.android.ScreenViews.allViews;
import static com.fs.psm.android.ScreenViews.nonEmptyTexts;
import static com.fs.psm.android.ScreenViews.pullDown;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.tapRow;
import static com.fs.psm.android.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fs.psm.android.AppTestCase;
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
		// Offers load after the screen shows, so the titles are read only once all three are in.
		runUntil(() -> titles(screen).size() == 3);
		assertEquals(Arrays.asList("Funda de regalo", "Smartphone X20 libre", "Smartphone A5 por puntos"), titles(screen));
		// The first two non-empty texts in screen order are the brand's header lines, above any
		// offer.
		List<String> texts = nonEmptyTexts(root(screen));
		assertEquals("TecnoPlus", texts.get(0));
		assertEquals("Móviles y tecnología", texts.get(1));

		// The brand drops an offer; a pull shows the list as the server has it now.
		dropOffer("105");
		// Offer 105 is gone only on the server until this pull, and then the list shows two
		// titles.
		pullDown(allViews(root(screen), OfferListView.class).get(0));
		runUntil(() -> titles(screen).size() == 2);
		assertEquals(Arrays.asList("Funda de regalo", "Smartphone A5 por puntos"), titles(screen));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void aBrandWithOneOfferOpensThatOffer() {
		BusquedaOfertaActivity screen = openBrand(1);
		// With a single offer, the screen starts the detail for offer 101 by itself and finishes.
		Intent detail = nextStartedActivity();
		assertEquals(DetalleOfertaActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(101, detail.getIntExtra("offerId", -1));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aBrandWithNoOffersSaysSo() throws JSONException {
		// Offer 103 is dropped before the screen opens, so the first load already sees the server
		// without it.
		dropOffer("103");
		BusquedaOfertaActivity screen = openBrand(2);
		waitForText(root(screen), "Lo sentimos, no hay resultados para tu búsqueda. Prueba a modificar algo e inténtalo de nuevo.");
		assertFalse(screen.isFinishing());
	}

	/** Taps the brand in the Marcas grid and shows the screen that opens. */
	static BusquedaOfertaActivity openBrand(int brandId) {
		MainDrawerActivity main = startApp();
		MainDrawerActivity.selectTab(MainDrawerActivity.brandsTab);
		View tab = root(main);
		// Waits for all four cards before looping, so a card not yet built is not missed. Each
		// card's item is cast to Brand, so every card in the tab must carry one.
		runUntil(() -> allViews(tab, OfferImageCard.class).size() == 4);
		for (OfferImageCard card : allViews(tab, OfferImageCard.class)) {
			if (((Brand) card.getItem()).getBrandIdNumber() == brandId) {
				tapRow(card);
			}
		}
		return show(BusquedaOfertaActivity.class, nextStartedActivity());
	}

	/** Takes the offer off the server, as the brand ending it would. */
	static void dropOffer(String offerId) throws JSONException {
		// Holds the state's lock so the edit does not interleave with other code holding the same
		// lock. The loop walks backwards so that a removal does not shift entries still to be
		// checked, and every offer with that id is removed.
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
		BusquedaOfertaView view = allViews(root(screen), BusquedaOfertaView.class).get(0);
		List<String> titles = new ArrayList<String>();
		// Reads the adapter rather than the rows, so offers scrolled out of view count too.
		for (int i = 0; i < view.refreshList.getItemAdapter().getCount(); i++) {
			titles.add(((Offer) view.refreshList.getItemAdapter().getItem(i)).getTitle());
		}
		return titles;
	}
}
