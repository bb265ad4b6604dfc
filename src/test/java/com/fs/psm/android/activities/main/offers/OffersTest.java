package com.fs.psm.android.activities.main.offers;

import static com.fs.psm.android.activities.main.MainDrawerActivityTest.find;
import static com.fs.psm.android.activities.main.MainDrawerActivityTest.menuItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.detalleoferta.DetalleOfertaActivity;
import com.fs.psm.android.activities.filtrooferta.FiltroOfertaActivity;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.ui.ArrowTitleView;
import com.fs.psm.android.ui.offers2.OfferListView;
import com.fs.ui.adapter.AdapterItemView;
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

	/** The first view showing the text, or null. */
	static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the Ventajas sub-tab with the title. */
	static void tapTab(MainDrawerActivity main, String tab) {
		withText(main.getWindow().getDecorView(), tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> offerIds(OfferListView list) {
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
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Drags the list down from its top by a screen, as a pull to refresh. */
	static void pull(View list) {
		long t = SystemClock.uptimeMillis();
		float[] ys = {10, 60, 110, 1000};
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
		for (float y : ys) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Taps the shown row of the offer. */
	static void tapOffer(OfferListView list, String id) {
		ListView rows = list.getListView();
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (row instanceof AdapterItemView && id.equals(((Offer) ((AdapterItemView) row).getItem()).getOfferId())) {
				rows.performItemClick(row, rows.getPositionForView(row), 0);
				return;
			}
		}
		throw new AssertionError("no row of " + id);
	}

	@Test
	public void todasListsReloadsOnPullAndOpensAnOffer() throws Exception {
		MainDrawerActivity main = startApp();
		OffersFilterView todas = find(main.getWindow().getDecorView(), OffersFilterView.class);
		OfferListView list = find(todas, OfferListView.class);
		assertShows(list, "101", "102", "103", "104", "105", "106");

		server.state().getJSONArray("offers").remove(0);
		pull(list);
		assertShows(list, "102", "103", "104", "105", "106");

		tapOffer(list, "103");
		Intent detail = nextStartedActivity();
		assertEquals(DetalleOfertaActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(103, detail.getIntExtra("offerId", 0));
	}

	@Test
	public void theFilterScreensChoiceFiltersTodas() {
		MainDrawerActivity main = startApp();
		OffersFilterView todas = find(main.getWindow().getDecorView(), OffersFilterView.class);
		OfferListView list = find(todas, OfferListView.class);
		assertShows(list, "101", "102", "103", "104", "105", "106");

		find(todas, ArrowTitleView.class).performClick();
		Intent request = nextStartedActivity();
		FiltroOfertaActivity filter = show(FiltroOfertaActivity.class, request);
		View form = filter.getWindow().getDecorView();
		AdapterSpinner provinces = find(form, AdapterSpinner.class);
		runUntil(() -> provinces.getCount() == 5);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < provinces.getCount(); i++) {
			names.add(provinces.getItemAtPosition(i).toString());
		}
		assertEquals(Arrays.asList("Provincia", "Madrid", "Barcelona", "Valencia", "Sevilla"), names);
		provinces.setSelection(2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		withText(form, "Tecnología").performClick();
		withText(form, "Continuar").performClick();
		assertTrue(filter.isFinishing());
		// Before the cutoff the form has no balance checkboxes, and building it logs no error.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FilterFormFragment")) {
			assertTrue(String.valueOf(item.throwable), item.type < Log.ERROR);
		}

		shadowOf(main).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		// Barcelona and Tecnología.
		assertShows(list, "104", "105", "106");
		assertEquals("MODIFICAR FILTRO", ((TextView) withText(todas, "MODIFICAR FILTRO")).getText().toString());
	}

	@Test
	public void destacadasListsTheFeaturedOffers() {
		MainDrawerActivity main = startApp();
		tapTab(main, "Destacadas");
		OffersListView destacadas = find(main.getWindow().getDecorView(), OffersListView.class);
		assertShows(find(destacadas, OfferListView.class), "101", "103");
	}

	@Test
	public void cercaDeMiAsksForTheLocationThenListsAndSearchesTheOffersNearIt() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		MainDrawerActivity main = startApp();
		tapTab(main, "Cerca de mí");
		OffersSearchView cerca = find(main.getWindow().getDecorView(), OffersSearchView.class);
		OfferListView list = find(cerca, OfferListView.class);
		TextView message = cerca.pagedView.getMessageTextView();
		runUntil(() -> message.getVisibility() == View.VISIBLE);
		assertTrue(message.getText().toString(), message.getText().toString().contains("Prueba a activar la opción de ubicación"));

		// Puerta del Sol: the Madrid cinema, then an agency 4 km away; nothing else is within 100 km.
		server.state().getJSONArray("offers").getJSONObject(2).put("pois", new JSONArray().put(new JSONObject().put("gpsLocation", "+40.4531-003.6883")));
		Location sol = new Location(LocationManager.GPS_PROVIDER);
		sol.setLatitude(40.4169);
		sol.setLongitude(-3.7035);
		sol.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(sol);
		// Coming back to the page tries again.
		tapTab(main, "Destacadas");
		tapTab(main, "Cerca de mí");
		assertShows(list, "101", "103");
		assertEquals(View.GONE, message.getVisibility());
		search(main, "escapada");
		assertShows(list, "103");
	}

	@Test
	public void theActionBarSearchFiltersTheSelectedList() {
		MainDrawerActivity main = startApp();
		OfferListView todas = find(find(main.getWindow().getDecorView(), OffersFilterView.class), OfferListView.class);
		assertShows(todas, "101", "102", "103", "104", "105", "106");
		search(main, "cine");
		assertShows(todas, "101");
		SearchView view = (SearchView) menuItem(main, "Search").getActionView();
		// The first tap on the close button clears the text, the second closes the search.
		tapId(view, "search_close_btn");
		tapId(view, "search_close_btn");
		assertShows(todas, "101", "102", "103", "104", "105", "106");

		tapTab(main, "Destacadas");
		OfferListView destacadas = find(find(main.getWindow().getDecorView(), OffersListView.class), OfferListView.class);
		assertShows(destacadas, "101", "103");
		search(main, "escapada");
		assertShows(destacadas, "103");
		assertShows(todas, "101", "102", "103", "104", "105", "106");
	}

	/** Taps the view with the resource id name (the search view's own buttons). */
	static void tapId(View root, String name) {
		root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName())).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the action bar's search and submits the query. */
	static void search(MainDrawerActivity main, String query) {
		MenuItem item = menuItem(main, "Search");
		SearchView view = (SearchView) item.getActionView();
		tapId(view, "search_button");
		assertEquals("Criterio de búsqueda", view.getQueryHint().toString());
		view.setQuery(query, true);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
