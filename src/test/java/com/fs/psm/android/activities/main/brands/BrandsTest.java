/*
 * Checks the brands grid. Once the brands tab is selected, the test waits for four cards, checks
 * their brand names in order and waits for each logo to become the 60x30 bitmap that the server
 * serves. It then taps the second card and checks the search screen it starts. isBitmap tells a
 * loaded logo from the placeholder by type and size.
 */
package com.fs.psm.android.activities.main.brands;

import static com.fs.psm.android.ScreenViews.allViews;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.busquedaoferta.BusquedaOfertaActivity;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.offers.Brand;
import com.fs.psm.android.ui.offergrid.OfferImageCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Marcas: the brands grid. */
public class BrandsTest extends AppTestCase {

	@Test
	public void showsTheBrandsWithLogosAndATapOpensTheBrandsOffers() {
		MainDrawerActivity main = startApp();
		MainDrawerActivity.selectTab(MainDrawerActivity.brandsTab);
		View screen = root(main);
		// The grid fills asynchronously after the brands load.
		runUntil(() -> allViews(screen, OfferImageCard.class).size() == 4);
		List<OfferImageCard> cards = allViews(screen, OfferImageCard.class);
		List<String> names = new ArrayList<String>();
		for (OfferImageCard card : cards) {
			names.add(((Brand) card.getItem()).getName());
			// The logo the stand-in serves for the grid is 60x30; the placeholder is not.
			ImageView logo = allViews(card, ImageView.class).get(0);
			// Logos load in the background, so each one is awaited in turn before the names are
			// compared.
			runUntil(() -> isBitmap(logo.getDrawable(), 60, 30));
		}
		assertEquals(Arrays.asList("CineMax", "Viajes Sol", "Burger Norte", "TecnoPlus"), names);

		// The second card's brand has id 2, which the search screen gets as idMarca.
		tapRow(cards.get(1));
		Intent intent = nextStartedActivity();
		assertEquals(BusquedaOfertaActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("idMarca", -1));
		// The default of true makes a missing extra fail, so the extra must be present and false.
		assertFalse(intent.getBooleanExtra("allowSingleResult", true));
	}

	static boolean isBitmap(Drawable drawable, int width, int height) {
		// Null and any drawable that is not a BitmapDrawable fail here.
		if (!(drawable instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		return bitmap.getWidth() == width && bitmap.getHeight() == height;
	}
}
