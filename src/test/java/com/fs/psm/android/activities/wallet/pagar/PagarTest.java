/*
 * Tests paying with discount balance. PagarActivity lists brands, and PagarMarcaActivity shows a
 * CouponView whose increment and decrement buttons step through amounts up to what the balance
 * covers. A confirmed code opens in PagarActivity2. The helpers chain: openBrands starts the app
 * and waits for the brand list, openBrand taps a brand and waits for its screen to load, and
 * createAndOpen confirms a code and opens it once listed. Each step takes the next started intent
 * and shows it. Tests set the server's "descuento" balance and read its "paycodes" array to see
 * what the app sent.
 */
package com.fs.psm.android.activities.wallet.pagar;

import static com.fs.psm.android.ScreenViews.accept;
import static com.fs.psm.android.ScreenViews.brandNamed;
import static com.fs.psm.android.ScreenViews.click;
import static com.fs.psm.android.ScreenViews.dialog;
import static com.fs.psm.android.ScreenViews.findItem;
import static com.fs.psm.android.ScreenViews.findTextContaining;
import static com.fs.psm.android.ScreenViews.message;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.shownViews;
import static com.fs.psm.android.ScreenViews.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.offers.WalletPayCode;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PagarTest extends AppTestCase {

	static boolean payCode(Object item, double amount) {
		// Exact double comparison. The amounts used here are whole numbers such as 5 or 10, which
		// compare exactly.
		return item instanceof WalletPayCode && ((WalletPayCode) item).getAmount() == amount;
	}

	/** Opens "Paga con saldo descuento", up to its list of brands. */
	static View openBrands() {
		MainDrawerActivity main = startApp();
		PagarActivity.start(main);
		View brands = root(show(PagarActivity.class, nextStartedActivity()));
		// The brand list fills asynchronously. Waiting for CineMax ensures callers tap a listed
		// item.
		runUntil(() -> findItem(brands, brandNamed("CineMax")) != null);
		return brands;
	}

	/** Taps the brand, up to its screen with amounts and codes loaded. */
	static CouponView openBrand(View brands, String name) {
		tapItem(brands, brandNamed(name));
		View root = root(show(PagarMarcaActivity.class, nextStartedActivity()));
		CouponView screen = shownViews(root, CouponView.class).get(0);
		// Both must hold before tapping. An enabled increment button shows the amounts have
		// loaded, and a non-null loadedCoupons shows the existing codes have arrived.
		runUntil(() -> screen.incrementButton.isEnabled() && screen.loadedCoupons != null);
		return screen;
	}

	/** Creates a code of the amount the screen shows, and opens it once it is listed. */
	static View createAndOpen(CouponView screen, double amount) {
		View root = screen.getRootView();
		click(screen.createButton);
		AlertDialog confirm = dialog();
		// The actual message is the failure text, so a mismatch shows what the dialog said.
		assertTrue(message(confirm), message(confirm).startsWith("Vas a crear un cupón para gastar en "));
		accept(confirm);
		// The new code is listed only after the server replies, so the test waits until an item of
		// this amount appears before tapping it.
		runUntil(() -> findItem(root, item -> payCode(item, amount)) != null);
		tapItem(root, item -> payCode(item, amount));
		return root(show(PagarActivity2.class, nextStartedActivity()));
	}

	@Test
	public void createsAPayCodeOfAnAllowedAmountAndShowsIt() throws Exception {
		server.state().getJSONObject("profile").getJSONObject("movis").put("descuento", 25.5);
		View brands = openBrands();
		CouponView screen = openBrand(brands, "CineMax");
		View root = screen.getRootView();
		assertNotNull(findTextContaining(root, "Dispones de 25.50 € de saldo descuento"));
		assertNotNull(findItem(root, item -> payCode(item, 5)));
		// Create stays disabled until an amount is chosen.
		assertFalse(screen.createButton.isEnabled());

		// Steps are not even: three taps reach 20 and one decrement gives 10. The screen walks a
		// list of amounts rather than a fixed step, and 20 is the last one a balance of 25.50
		// covers.
		click(screen.incrementButton);
		click(screen.incrementButton);
		click(screen.incrementButton);
		assertEquals("20", screen.amountText.getText().toString());
		assertFalse(screen.incrementButton.isEnabled());
		click(screen.decrementButton);
		assertEquals("10", screen.amountText.getText().toString());

		View code = createAndOpen(screen, 10);
		assertEquals("Se ha creado un cupón de 10€", ShadowToast.getTextOfLatestToast());
		// 25.5 − 10 = 15.5, compared with a 0.001 tolerance because the value is a double.
		assertEquals(15.5, server.state().getJSONObject("profile").getJSONObject("movis").getDouble("descuento"), 0.001);
		// Index 1 is the code this test created, since the list already holds an entry at index 0.
		JSONObject created = server.state().getJSONArray("paycodes").getJSONObject(1);
		runUntil(() -> findTextContaining(code, "Cupón de 10 € para gastar en CineMax") != null);
		assertNotNull(findTextContaining(code, created.getString("code")));

		// Opened again, the brand's screen shows the server's balance and only the amounts it covers.
		CouponView again = openBrand(brands, "CineMax");
		// With 15.50 left, two taps reach 10, and the next amount, 20, is not covered, so
		// increment disables.
		assertNotNull(findTextContaining(again.getRootView(), "Dispones de 15.50 € de saldo descuento"));
		click(again.incrementButton);
		click(again.incrementButton);
		assertEquals("10", again.amountText.getText().toString());
		assertFalse(again.incrementButton.isEnabled());

		// A brand whose card is a register card: its new code shows as a code.
		CouponView register = openBrand(brands, "Viajes Sol");
		click(register.incrementButton);
		View registerCode = createAndOpen(register, 10);
		runUntil(() -> findTextContaining(registerCode, "Cupón de 10 € para gastar en Viajes Sol") != null);
		// Index 2 is the second code this test created, for Viajes Sol.
		assertNotNull(findTextContaining(registerCode, server.state().getJSONArray("paycodes").getJSONObject(2).getString("code")));
	}

	@Test
	public void amountsStopAtTheBalanceAndAUsedCodeWarnsBeforeOpening() throws Exception {
		// A balance of 12 covers 10 but not 20, which caps the steps below.
		server.state().getJSONObject("profile").getJSONObject("movis").put("descuento", 12);
		CouponView screen = openBrand(openBrands(), "CineMax");
		View root = screen.getRootView();
		click(screen.incrementButton);
		click(screen.incrementButton);
		assertEquals("10", screen.amountText.getText().toString());
		assertFalse(screen.incrementButton.isEnabled());

		// Opening the existing 5 € code shows a warning first. Accepting it passes the code's id
		// in "idPaycode".
		tapItem(root, item -> payCode(item, 5));
		AlertDialog warning = dialog();
		assertEquals("Es posible que el cupón seleccionado ya haya sido usado.", message(warning));
		accept(warning);
		Intent open = nextStartedActivity();
		// A default of 0 makes a missing extra fail the check instead of passing unnoticed.
		assertEquals(701, open.getIntExtra("idPaycode", 0));
	}

	@Test
	public void brandsRefusedWithoutAMessageSayTheOptionIsNotAvailableYet() throws Exception {
		// The failure carries a code but no message, so the app must supply its own "not available
		// yet" text.
		server.failNext("marcas", new JSONObject().put("code", "UNAVAILABLE"));
		MainDrawerActivity main = startApp();
		PagarActivity.start(main);
		PagarActivity screen = show(PagarActivity.class, nextStartedActivity());
		AlertDialog unavailable = dialog();
		assertTrue(message(unavailable), message(unavailable).startsWith("Esta opción aún no está disponible."));
		accept(unavailable);
		// Accepting the notice closes the brand list screen.
		assertTrue(screen.isFinishing());
	}
}
