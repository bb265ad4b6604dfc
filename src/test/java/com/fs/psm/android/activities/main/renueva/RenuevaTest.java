package com.fs.psm.android.activities.main.renueva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fs.loyalty.android.R;
import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.ui.ComingSoonCard;

import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;

public class RenuevaTest extends AppTestCase {

	@Test
	public void cardsFollowThePhoneOffersAndOpenTheirPhones() throws JSONException {
		// No exchange phone on offer: its card is "coming soon".
		JSONArray offers = server.state().getJSONArray("offers");
		offers.remove(indexOf(offers, "106"));
		View root = startApp().getWindow().getDecorView();
		openDrawerRow(root, "Renueva tu móvil");
		ComingSoonCard canje = card(root, "Canje Orbitel");
		ComingSoonCard online = card(root, "Compra online directa");
		runUntil(online::isEnabled);

		assertFalse(canje.isEnabled());
		assertEquals(R.drawable.img_proximamente, shadowOf(((ImageView) canje.getChildAt(1)).getDrawable()).getCreatedFromResId());
		assertNull(((ImageView) online.getChildAt(1)).getDrawable());

		online.performClick();

		Intent intent = nextStartedActivity();
		assertEquals(VentajasMovilActivity.class.getName(), intent.getComponent().getClassName());
		assertFalse(intent.getBooleanExtra("canje", true));
		assertTrue(intent.getBooleanExtra("online", false));
	}

	static int indexOf(JSONArray offers, String offerId) throws JSONException {
		for (int i = 0; i < offers.length(); i++) {
			if (offerId.equals(offers.getJSONObject(i).getString("offerId"))) {
				return i;
			}
		}
		return -1;
	}

	/** Taps the drawer row with this title. */
	static void openDrawerRow(View root, String title) {
		ListView drawer = (ListView) find(root, v -> v instanceof ListView && row((ListView) v, title) >= 0);
		int row = row(drawer, title);
		drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int row(ListView list, String title) {
		for (int i = 0; i < list.getCount(); i++) {
			if (title.equals(String.valueOf(list.getItemAtPosition(i)))) {
				return i;
			}
		}
		return -1;
	}

	static ComingSoonCard card(View root, String title) {
		return (ComingSoonCard) find(root, v -> v instanceof ComingSoonCard
				&& find(v, t -> t instanceof TextView && title.contentEquals(((TextView) t).getText())) != null);
	}

	static View find(View view, Predicate<View> test) {
		if (test.test(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
