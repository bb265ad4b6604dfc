/*
 * Tests adding discount balance. SumarActivity lists the brands where balance can be earned.
 * SumarMarcaActivity shows either the card's code or, for a brand whose config asks for
 * registration, the server's register page in a WebView. The brands helper starts the app,
 * launches SumarActivity from the main screen and waits for the named brand. The second test edits
 * the server's brand config before launch. It then plays the page's steps by fetching the register
 * URL directly and calling the page's JavaScript bridge by reflection.
 */
package com.fs.psm.android.activities.wallet.sumar;

import static com.fs.psm.android.ScreenViews.brandNamed;
import static com.fs.psm.android.ScreenViews.findItem;
import static com.fs.psm.android.ScreenViews.findTextContaining;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.shownViews;
import static com.fs.psm.android.ScreenViews.tap;
import static com.fs.psm.android.ScreenViews.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.fs.psm.android.AppTestCase;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;

public class SumarTest extends AppTestCase {

	/** Opens "Suma saldo descuento", as the "Mi tarjeta" row does, until the brand's logo shows. */
	static View brands(String name) {
		SumarActivity.launch(startApp());
		View brands = root(show(SumarActivity.class, nextStartedActivity()));
		runUntil(() -> findItem(brands, brandNamed(name)) != null);
		return brands;
	}

	@Test
	public void earningBrandShowsItsCardCode() throws Exception {
		View brands = brands("CineMax");
		assertNotNull(findItem(brands, brandNamed("Burger Norte")));
		// With the server's default data, Viajes Sol is absent from this list while the other two
		// brands show.
		assertNull(findItem(brands, brandNamed("Viajes Sol")));

		tapItem(brands, brandNamed("CineMax"));
		SumarMarcaActivity card = show(SumarMarcaActivity.class, nextStartedActivity());
		View root = root(card);
		// The card code arrives asynchronously, so the test waits for its digits before checking
		// the other texts.
		runUntil(() -> findTextContaining(root, "1100000000011") != null);
		assertNotNull(findTextContaining(root, "Muestra este código para sumar saldo descuento"));
		assertNotNull(findTextContaining(root, "Cines en toda España"));
		tap(root, "Hecho");
		assertTrue(card.isFinishing());
	}

	@Test
	public void cardToRegisterShowsItsPageAndReloadsOnReleerTarjeta() throws Exception {
		JSONObject viajes = server.state().getJSONArray("brands").getJSONObject(1);
		// With this config entry, Viajes Sol shows in the list and its screen loads
		// /web/register/2 instead of a code.
		viajes.getJSONObject("config").put("2", new JSONObject().put("offline", false).put("duration", 10));
		View brands = brands("Viajes Sol");
		tapItem(brands, brandNamed("Viajes Sol"));
		View root = root(show(SumarMarcaActivity.class, nextStartedActivity()));
		runUntil(() -> !shownViews(root, WebView.class).isEmpty());
		WebView page = shownViews(root, WebView.class).get(0);
		assertEquals(server.url() + "/web/register/2", shadowOf(page).getLastLoadedUrl());
		// While the register page shows, there is no "Hecho" button.
		assertNull(findTextContaining(root, "Hecho"));

		// The page's "Registrar" link, then its "Ver mi tarjeta" link, which calls the app's bridge.
		try (InputStream registered = new URL(server.url() + "/web/register/2?done=1").openStream()) {
			// Reading the whole reply ensures the server has handled the registration before the
			// bridge call reloads the card.
			registered.readAllBytes();
		}
		Object bridge = shadowOf(page).getJavascriptInterface("Android");
		Method action = bridge.getClass().getMethod("jsExecuteAction", String.class, String.class);
		// Needed when the bridge's class is not public, since getMethod alone does not grant the
		// call.
		action.setAccessible(true);
		action.invoke(bridge, "releerTarjeta", "");
		runUntil(() -> findTextContaining(root, "Hecho") != null);
		// After the reload the web view is gone and the card's code screen replaces it.
		assertTrue(shownViews(root, WebView.class).isEmpty());
		assertNotNull(findTextContaining(root, "Muestra este código para sumar saldo descuento"));
	}
}
