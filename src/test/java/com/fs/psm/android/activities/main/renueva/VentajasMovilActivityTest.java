/*
 * Opens the renewal detail screen from one of the cards that `RenuevaTest.card` finds and checks
 * what it shows and starts. `openCard` starts the app, taps the drawer row, waits for the card to
 * be enabled, clicks it and returns the `RenuevaDetailView` of the activity it started. The free
 * phone's path ends in `buyPageIntent`, which is public so other tests can reuse the intent its
 * buy button starts. The exchange path adds a sold-out copy of offer 106 to the server data before
 * opening, then moves through the carousel to it.
 */
package com.fs.psm.android.activities.main.renueva;

import static com.fs.psm.android.ScreenViews.allViews;
import static com.fs.psm.android.ScreenViews.findText;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.tapDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.webview.WebViewActivity;
import com.fs.psm.android.offers.Offer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class VentajasMovilActivityTest extends AppTestCase {

	@Test
	public void onlinePhoneOpensItsBuyPageWithTheSession() {
		Intent intent = buyPageIntent();

		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		// 105 is the free phone's offer, and its buy page is built on `server.url()`.
		assertEquals(server.url() + "/web/buy/105", intent.getStringExtra("url"));
		assertEquals("psmandroidapp.mobile", intent.getStringExtra("userAgent"));
		ArrayList<String> cookies = intent.getStringArrayListExtra("cookieStrList");
		// The first cookie must carry the app's session, so the web page opens signed in.
		assertTrue(String.valueOf(cookies), cookies.get(0).startsWith("psmid="));
	}

	@Test
	public void exchangeListsTheOperatorsPhonesAndASoldOutOneCannotBeBought() throws JSONException {
		JSONArray offers = server.state().getJSONArray("offers");
		// The string round trip gives an independent copy, so editing it leaves offer 106
		// unchanged.
		JSONObject soldOut = new JSONObject(offers.getJSONObject(RenuevaTest.indexOf(offers, "106")).toString());
		// `put` appends the copy as offer 107; "AGOTADO" in `priceAlternativeText` is what marks
		// it sold out.
		offers.put(soldOut.put("offerId", "107").put("title", "Smartphone B7 por puntos").put("priceAlternativeText", "AGOTADO")
				.put("disclaimer", "Hasta fin de existencias."));
		RenuevaDetailView page = openCard("Canje Orbitel");
		// The first carousel item's name appears only after the offers load.
		runUntil(() -> "Smartphone A5 por puntos".contentEquals(page.nameText.getText()));

		// The carousel keeps the exchange phones of getOfertasMovil (not the free one); the list below
		// is the operator's own list.
		assertEquals(2, page.offerCarousel.getItemAdapter().getCount());
		// The gallery fills separately from the carousel, so its count is awaited.
		runUntil(() -> page.canjeGallery.getItemAdapter().getCount() == 2);
		assertEquals("Smartphone B7 por puntos", ((Offer) page.canjeGallery.getItemAdapter().getItem(1)).getTitle());
		assertTrue(page.canjeLayout.isShown());
		assertTrue(page.productView.isShown());
		assertTrue(page.actionButton.isEnabled());
		assertEquals("Canje Orbitel", page.actionButton.getText().toString());

		// Child 2 of the carousel is its next arrow; the click moves to offer 107.
		page.offerCarousel.getChildAt(2).performClick(); // the carousel's next arrow

		assertEquals("Smartphone B7 por puntos", page.nameText.getText().toString());
		// On a sold-out phone, the action button is disabled and its label changes.
		assertFalse(page.actionButton.isEnabled());
		assertEquals("Agotado temporalmente", page.actionButton.getText().toString());
		page.legalConditionsText.performClick();
		// Tapping the legal text opens a dialog with that offer's disclaimer.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(findText(root(dialog), "Hasta fin de existencias."));
	}

	/** The intent that the action button of the free phone starts. */
	public static Intent buyPageIntent() {
		RenuevaDetailView page = openCard("Compra online directa");
		// The button shows only once the free phone has loaded.
		runUntil(page.actionButton::isShown);
		assertEquals("Comprar online", page.actionButton.getText().toString());
		page.actionButton.performClick();
		return nextStartedActivity();
	}

	static RenuevaDetailView openCard(String title) {
		View root = root(startApp());
		tapDrawerRow(root, "Renueva tu móvil");
		View card = RenuevaTest.card(root, title);
		// A card stays disabled until the offers load, so clicking earlier would do nothing.
		runUntil(card::isEnabled);
		card.performClick();
		VentajasMovilActivity activity = show(VentajasMovilActivity.class, nextStartedActivity());
		return allViews(root(activity), RenuevaDetailView.class).get(0);
	}
}
