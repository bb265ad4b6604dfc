/*
 * Checks the two cards of the phone renewal screen, reached from a drawer row, against the offers
 * in `server.state()`. `indexOf` and `card` are shared with `VentajasMovilActivityTest`, which
 * opens the same cards. A card stays disabled until the offers load; when no offer backs the
 * exchange card, that card stays disabled and shows the coming soon image.
 */
package com.fs.psm.android.activities.main.renueva;

import static com.fs.psm.android.ScreenViews.find;
import static com.fs.psm.android.ScreenViews.findText;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.tapDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fs.loyalty.android.R;
import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.ui.ComingSoonCard;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;

public class RenuevaTest extends AppTestCase {

	@Test
	public void cardsFollowThePhoneOffersAndOpenTheirPhones() throws JSONException {
		// No exchange phone on offer: its card is "coming soon".
		JSONArray offers = server.state().getJSONArray("offers");
		// This runs before `startApp`, so the app never sees offer 106.
		offers.remove(indexOf(offers, "106"));
		View root = root(startApp());
		tapDrawerRow(root, "Renueva tu móvil");
		ComingSoonCard canje = card(root, "Canje Orbitel");
		ComingSoonCard online = card(root, "Compra online directa");
		// Waiting on the online card ensures the offers have loaded before the exchange card's
		// state is checked.
		runUntil(online::isEnabled);

		assertFalse(canje.isEnabled());
		// The disabled card's second child shows the `img_proximamente` resource; the enabled
		// card's second child has no drawable at all.
		assertEquals(R.drawable.img_proximamente, shadowOf(((ImageView) canje.getChildAt(1)).getDrawable()).getCreatedFromResId());
		assertNull(((ImageView) online.getChildAt(1)).getDrawable());

		online.performClick();

		Intent intent = nextStartedActivity();
		assertEquals(VentajasMovilActivity.class.getName(), intent.getComponent().getClassName());
		// The default `true` means a `false` read proves the extra was set to false.
		assertFalse(intent.getBooleanExtra("canje", true));
		assertTrue(intent.getBooleanExtra("online", false));
	}

	static int indexOf(JSONArray offers, String offerId) throws JSONException {
		// This is a linear scan by `offerId`; it returns -1 when no entry matches, and `getString`
		// throws if an entry lacks the key.
		for (int i = 0; i < offers.length(); i++) {
			if (offerId.equals(offers.getJSONObject(i).getString("offerId"))) {
				return i;
			}
		}
		return -1;
	}

	static ComingSoonCard card(View root, String title) {
		// The first `ComingSoonCard` holding the title text anywhere inside it is returned; the
		// cast cannot fail because of the instanceof test.
		return (ComingSoonCard) find(root, view -> view instanceof ComingSoonCard && findText(view, title) != null);
	}
}
