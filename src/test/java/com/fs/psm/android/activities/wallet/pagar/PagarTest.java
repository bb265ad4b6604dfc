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
		return item instanceof WalletPayCode && ((WalletPayCode) item).getAmount() == amount;
	}

	/** Opens "Paga con saldo descuento" and taps the brand, up to its screen with amounts loaded. */
	static CouponView openBrand(String name) {
		MainDrawerActivity main = startApp();
		PagarActivity.start(main);
		View brands = root(show(PagarActivity.class, nextStartedActivity()));
		runUntil(() -> findItem(brands, brandNamed(name)) != null);
		tapItem(brands, brandNamed(name));
		View root = root(show(PagarMarcaActivity.class, nextStartedActivity()));
		CouponView screen = shownViews(root, CouponView.class).get(0);
		runUntil(() -> screen.incrementButton.isEnabled() && findTextContaining(root, "Tienes cupones disponibles") != null);
		return screen;
	}

	@Test
	public void createsAPayCodeOfAnAllowedAmountAndShowsIt() throws Exception {
		CouponView screen = openBrand("CineMax");
		View root = screen.getRootView();
		assertNotNull(findTextContaining(root, "Dispones de 40.50 € de saldo descuento"));
		assertNotNull(findItem(root, item -> payCode(item, 5)));
		assertFalse(screen.createButton.isEnabled());

		click(screen.incrementButton);
		click(screen.incrementButton);
		click(screen.incrementButton);
		assertEquals("20", screen.amountText.getText().toString());
		assertFalse(screen.incrementButton.isEnabled());
		click(screen.decrementButton);
		assertEquals("10", screen.amountText.getText().toString());

		click(screen.createButton);
		AlertDialog confirm = dialog();
		assertTrue(message(confirm), message(confirm).startsWith("Vas a crear un cupón para gastar en CineMax."));
		accept(confirm);
		runUntil(() -> findItem(root, item -> payCode(item, 10)) != null);
		assertEquals("Se ha creado un cupón de 10€", ShadowToast.getTextOfLatestToast());
		assertEquals(30.5, server.state().getJSONObject("profile").getJSONObject("movis").getDouble("descuento"), 0.001);
		JSONObject created = server.state().getJSONArray("paycodes").getJSONObject(1);

		tapItem(root, item -> payCode(item, 10));
		Intent open = nextStartedActivity();
		View code = root(show(PagarActivity2.class, open));
		runUntil(() -> findTextContaining(code, "Cupón de 10 € para gastar en CineMax") != null);
		assertNotNull(findTextContaining(code, created.getString("code")));
	}

	@Test
	public void amountsStopAtTheBalanceAndAUsedCodeWarnsBeforeOpening() throws Exception {
		server.state().getJSONObject("profile").getJSONObject("movis").put("descuento", 12);
		CouponView screen = openBrand("CineMax");
		View root = screen.getRootView();
		click(screen.incrementButton);
		click(screen.incrementButton);
		assertEquals("10", screen.amountText.getText().toString());
		assertFalse(screen.incrementButton.isEnabled());

		tapItem(root, item -> payCode(item, 5));
		AlertDialog warning = dialog();
		assertEquals("Es posible que el cupón seleccionado ya haya sido usado.", message(warning));
		accept(warning);
		Intent open = nextStartedActivity();
		assertEquals(701, open.getIntExtra("idPaycode", 0));
	}
}
