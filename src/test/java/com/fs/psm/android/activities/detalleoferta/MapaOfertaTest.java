/*
 * Drives the offer map under Robolectric. A granted fine-location permission and a simulated GPS
 * fix set the device position, the detail screen's map button starts the map activity, and the
 * test reads the map's markers and camera. A search query is then geocoded through the test
 * server, whose URL is passed in a system property before the app starts. The found place joins
 * the offer markers, and the own-position marker drops out.
 */
package com.fs.psm.android.activities.detalleoferta;

import static com.fs.psm.android.ScreenViews.find;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.tap;
import static com.fs.psm.android.ScreenViews.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.SearchView;

import com.fs.psm.android.AppTestCase;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MapaOfertaTest extends AppTestCase {

	/**
	 * Collects marker titles in the map's own marker order, so comparing the joined string also
	 * checks the order in which markers were added.
	 */
	private static List<String> titles(GoogleMap map) {
		List<String> titles = new ArrayList<String>();
		for (Marker marker : map.markers) {
			titles.add(marker.getTitle());
		}
		return titles;
	}

	@Test
	public void showsTheOfferPointsAndFindsAnAddress() {
		// Set before startApp so that the geocoder lookup made later by the search goes to the
		// test server.
		System.setProperty("psm.geocoder", server.url());
		Application app = RuntimeEnvironment.getApplication();
		// The device is in Barcelona.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(41.39);
		here.setLongitude(2.17);
		// The provider is enabled first, and the fix is simulated after it, so the app finds a
		// position when it asks at start.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).simulateLocation(here);
		startApp();
		DetalleOfertaActivity detail = show(DetalleOfertaActivity.class, DetalleOfertaActivity.createOfferIntent(app, 101));
		// Waits for the map button to appear, because the detail content loads asynchronously and
		// cannot be tapped before it does.
		runUntil(() -> texts(root(detail)).contains("|Mapa|"));
		tap(root(detail), "Mapa");

		MapaOfertaActivity screen = show(MapaOfertaActivity.class, nextStartedActivity());
		// The map sits in the first child fragment of the screen's first fragment, and both
		// lookups rely on that nesting and on index 0.
		DetalleOfertaFragment page = (DetalleOfertaFragment) screen.getSupportFragmentManager().getFragments().get(0);
		GoogleMap map = ((SupportMapFragment) page.getChildFragmentManager().getFragments().get(0)).getMap();
		// Markers are added asynchronously once the points load: one for the own position and two
		// for the offer points.
		runUntil(() -> map.markers.size() == 3);
		assertEquals("[Mi posición, CineMax Sol, CineMax Diagonal]", titles(map).toString());
		assertEquals("CineMax", screen.getSupportActionBar().getTitle());
		// The nearest point, close up.
		assertEquals(41.3874, map.cameraPosition.target.latitude, 1e-9);
		assertEquals(2.1686, map.cameraPosition.target.longitude, 1e-9);
		assertEquals(13, map.cameraPosition.zoom, 0);

		SearchView search = (SearchView) find(root(screen), v -> v instanceof SearchView);
		// Passing true submits the query, which starts the geocoder request rather than only
		// filling the field.
		search.setQuery("Puerta del Sol, Madrid", true);
		runUntil(() -> titles(map).contains("Puerta del Sol, Madrid"));
		// After the search the own-position marker is gone and the found address comes last.
		assertEquals("[CineMax Sol, CineMax Diagonal, Puerta del Sol, Madrid]", titles(map).toString());
		assertEquals(40.4169, map.cameraPosition.target.latitude, 1e-9);
		assertEquals(-3.7035, map.cameraPosition.target.longitude, 1e-9);
	}
}
