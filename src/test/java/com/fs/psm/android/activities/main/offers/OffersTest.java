/*
 * Checks the three pages of the advantages tab and the action bar search against the offers in
 * `server.state()`. Tests find each page's `OfferListView` in the view tree and compare its
 * adapter's offer ids with `assertShows`, which waits for the ids and then idles the main looper
 * for one second so delayed work settles. Server data is edited either before a reload (pull to
 * refresh, or leaving and returning to a page) or, for the location page, before the location is
 * simulated. `search` opens the action bar search and submits a query; it acts only on the page
 * currently selected.
 */
package com.fs.psm.android.activities.main.offers;

import static com.fs.psm.android.ScreenViews.allViews;
import static com.fs.psm.android.ScreenViews.click;
import static com.fs.psm.android.ScreenViews.clickById;
import static com.fs.psm.android.ScreenViews.findText;
import static com.fs.psm.android.ScreenViews.menuItem;
import static com.fs.psm.android.ScreenViews.pullDown;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.tapItem;
import static com.fs.psm.android.ScreenViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.detalleoferta.DetalleOfertaActivity;
import com.fs.psm.android.activities.filtrooferta.FiltroOfertaActivity;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.ArrowTitleView;
import com.fs.psm.android.ui.offers2.OfferListView;
import com.fs.ui.adapter.AdapterSpinner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The Ventajas tab: Todas, Destacadas and Cerca de mí (notes/main.md J5). */
public class OffersTest extends AppTestCase {

	static List<String> offerIds(OfferListView list) {
		// The ids are read in adapter order, so the order of the list is part of every comparison.
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list.getItemAdapter().getCount(); i++) {
			ids.add(((Offer) list.getItemAdapter().getItem(i)).getOfferId());
		}
		return ids;
	}

	/** Waits until the list shows these offers. */
	static void assertShows(OfferListView list, String... ids) {
		try {
			runUntil(() -> offerIds(list).equals(Arrays.asList(ids)));
		} catch (AssertionError timedOut) {
			assertEquals(Arrays.asList(ids), offerIds(list));
			throw timedOut;
		}
		// One second of looper time lets delayed posts from the last update run before the caller
		// continues.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void todasListsReloadsOnPullAndOpensAnOffer() throws Exception {
		MainDrawerActivity main = startApp();
		// The first `OffersFilterView` in the tree is the Todas page.
		OffersFilterView todas = allViews(root(main), OffersFilterView.class).get(0);
		OfferListView list = allViews(todas, OfferListView.class).get(0);
		assertShows(list, "101", "102", "103", "104", "105", "106");
		// The detail of 102, seen once, leaves its full offer in the app's cache.
		DetalleOfertaActivity seen = show(DetalleOfertaActivity.class, DetalleOfertaActivity.createOfferIntent(main, 102));
		// Waiting for the detail's title means the full offer 102 has loaded and is now held by
		// the app.
		runUntil(() -> texts(root(seen)).contains("|Menú gratis|"));

		server.state().getJSONArray("offers").remove(0);
		server.state().getJSONArray("offers").getJSONObject(0).put("title", "Menú doble gratis").put("lastModify", "2024-06-01 09:00:00");
		pullDown(list);
		assertShows(list, "102", "103", "104", "105", "106");
		// The offer seen before opens again as the list has it now.
		DetalleOfertaActivity changed = show(DetalleOfertaActivity.class, DetalleOfertaActivity.createOfferIntent(main, 102));
		// The reopened detail must show the new title, so the pull replaced the copy held earlier.
		runUntil(() -> texts(root(changed)).contains("|Menú doble gratis|"));

		// The item is picked by a predicate on the adapter's object, not by its position.
		tapItem(list, item -> "103".equals(((Offer) item).getOfferId()));
		Intent detail = nextStartedActivity();
		assertEquals(DetalleOfertaActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(103, detail.getIntExtra("offerId", 0));
	}

	@Test
	public void theFilterScreensChoiceFiltersTodas() {
		MainDrawerActivity main = startApp();
		OffersFilterView todas = allViews(root(main), OffersFilterView.class).get(0);
		OfferListView list = allViews(todas, OfferListView.class).get(0);
		assertShows(list, "101", "102", "103", "104", "105", "106");

		allViews(todas, ArrowTitleView.class).get(0).performClick();
		Intent request = nextStartedActivity();
		FiltroOfertaActivity filter = show(FiltroOfertaActivity.class, request);
		View form = root(filter);
		AdapterSpinner provinces = allViews(form, AdapterSpinner.class).get(0);
		// Five entries are the placeholder plus four provinces; they load after the form opens.
		runUntil(() -> provinces.getCount() == 5);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < provinces.getCount(); i++) {
			names.add(provinces.getItemAtPosition(i).toString());
		}
		assertEquals(Arrays.asList("Provincia", "Madrid", "Barcelona", "Valencia", "Sevilla"), names);
		// Position 2 is Barcelona: 0 is the placeholder and 1 is Madrid.
		provinces.setSelection(2);
		// Idling lets the spinner's selection listener run before the category is tapped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(findText(form, "Tecnología"));
		click(findText(form, "Continuar"));
		assertTrue(filter.isFinishing());
		// Before the cutoff the form has no balance checkboxes, and building it logs no error.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FilterFormFragment")) {
			assertTrue(String.valueOf(item.throwable), item.type < Log.ERROR);
		}

		// Robolectric does not pass one activity's result to another, so the filter screen's
		// result code and intent are handed to `main` by hand.
		shadowOf(main).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		// Barcelona and Tecnología.
		assertShows(list, "104", "105", "106");
		// After a filter is applied, the page's button reads "MODIFICAR FILTRO".
		assertEquals("MODIFICAR FILTRO", findText(todas, "MODIFICAR FILTRO").getText().toString());
	}

	@Test
	public void destacadasListsTheFeaturedOffers() {
		MainDrawerActivity main = startApp();
		click(findText(root(main), "Destacadas"));
		OffersListView destacadas = allViews(root(main), OffersListView.class).get(0);
		assertShows(allViews(destacadas, OfferListView.class).get(0), "101", "103");
	}

	@Test
	public void cercaDeMiAsksForTheLocationThenListsAndSearchesTheOffersNearIt() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Permissions are granted before `startApp`, so the page can request a location; none
		// exists yet, so it shows its message.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		MainDrawerActivity main = startApp();
		click(findText(root(main), "Cerca de mí"));
		OffersSearchView cerca = allViews(root(main), OffersSearchView.class).get(0);
		OfferListView list = allViews(cerca, OfferListView.class).get(0);
		TextView message = cerca.pagedView.getMessageTextView();
		runUntil(() -> message.getVisibility() == View.VISIBLE);
		assertTrue(message.getText().toString(), message.getText().toString().contains("Prueba a activar la opción de ubicación"));

		// Puerta del Sol: the Madrid cinema, then an agency 4 km away; nothing else is within 100 km.
		server.state().getJSONArray("offers").getJSONObject(2).put("pois", new JSONArray().put(new JSONObject().put("gpsLocation", "+40.4531-003.6883")));
		Location sol = new Location(LocationManager.GPS_PROVIDER);
		sol.setLatitude(40.4169);
		sol.setLongitude(-3.7035);
		sol.setTime(System.currentTimeMillis());
		// The simulated fix becomes the location manager's latest location.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(sol);
		// Coming back to the page tries again.
		click(findText(root(main), "Destacadas"));
		click(findText(root(main), "Cerca de mí"));
		assertShows(list, "101", "103");
		// Once offers are listed, the location message is hidden.
		assertEquals(View.GONE, message.getVisibility());
		search(main, "escapada");
		assertShows(list, "103");
	}

	@Test
	public void theActionBarSearchFiltersTheSelectedList() {
		MainDrawerActivity main = startApp();
		OfferListView todas = allViews(allViews(root(main), OffersFilterView.class).get(0), OfferListView.class).get(0);
		assertShows(todas, "101", "102", "103", "104", "105", "106");
		search(main, "cine");
		assertShows(todas, "101");
		SearchView view = (SearchView) menuItem(main, "Search").getActionView();
		// The first tap on the close button clears the text, the second closes the search.
		clickById(view, "search_close_btn");
		clickById(view, "search_close_btn");
		assertShows(todas, "101", "102", "103", "104", "105", "106");

		click(findText(root(main), "Destacadas"));
		// The Destacadas page has its own `OfferListView` inside an `OffersListView`.
		OfferListView destacadas = allViews(allViews(root(main), OffersListView.class).get(0), OfferListView.class).get(0);
		assertShows(destacadas, "101", "103");
		search(main, "escapada");
		assertShows(destacadas, "103");
		// The search on Destacadas leaves Todas unfiltered, because a query acts only on the
		// selected page.
		assertShows(todas, "101", "102", "103", "104", "105", "106");
	}

	/** Opens the action bar's search and submits the query. */
	static void search(MainDrawerActivity main, String query) {
		MenuItem item = menuItem(main, "Search");
		SearchView view = (SearchView) item.getActionView();
		// The search box opens through the SearchView's own button, found by its resource id name.
		clickById(view, "search_button");
		assertEquals("Criterio de búsqueda", view.getQueryHint().toString());
		// Passing `true` submits the query; idling the looper runs the filtering it starts.
		view.setQuery(query, true);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
