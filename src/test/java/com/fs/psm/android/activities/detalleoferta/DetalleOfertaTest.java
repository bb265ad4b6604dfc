/*
 * Tests the offer detail screen, opened by the app's own intents or by coupon and voucher ids,
 * against a server whose JSON state the tests read and change under its lock. open waits for the
 * title among the shown texts, and stateOf returns one state entry as JSON text. fetch reads a
 * page from the server over HTTP, and refusal builds the error body that failNext makes the server
 * answer once. The tests cover the detail's texts and tabs, acquiring a coupon, requirements and
 * sold out, buying through the web page, favourites and sharing, and refused requests.
 */
package com.fs.psm.android.activities.detalleoferta;

import static com.fs.psm.android.ScreenViews.accept;
import static com.fs.psm.android.ScreenViews.dialog;
import static com.fs.psm.android.ScreenViews.dialogTexts;
import static com.fs.psm.android.ScreenViews.findText;
import static com.fs.psm.android.ScreenViews.menuItem;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.tap;
import static com.fs.psm.android.ScreenViews.tapRow;
import static com.fs.psm.android.ScreenViews.texts;
import static com.fs.psm.android.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.fs.loyalty.android.R;
import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.cupon.CuponActivity;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.activities.perfil.DatosActivity;
import com.fs.psm.android.activities.webview.BuyWebViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DetalleOfertaTest extends AppTestCase {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Opens the detail of an offer with the intent the app builds for it, once the offer shows. */
	private DetalleOfertaActivity openOffer(int offerId, String title) {
		return open(DetalleOfertaActivity.createOfferIntent(app, offerId), title);
	}

	private static DetalleOfertaActivity open(Intent intent, String title) {
		DetalleOfertaActivity detail = show(DetalleOfertaActivity.class, intent);
		// Putting bars around the title matches only a whole shown text equal to it.
		runUntil(() -> texts(root(detail)).contains("|" + title + "|"));
		return detail;
	}

	private static String stateOf(String key) {
		synchronized (server.state()) {
			// The key must be present, since opt gives null for a missing one. The text is taken
			// under the lock so it is not read mid-change.
			return server.state().opt(key).toString();
		}
	}

	private static String fetch(String url) throws IOException {
		// The whole body is read and decoded as UTF-8.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static JSONObject refusal(String message) throws JSONException {
		return new JSONObject().put("message", message).put("code", "REFUSED").put("severity", "ERROR")
				.put("actions", new JSONArray().put("showMessage"));
	}

	@Test
	public void offerFromTheListShowsItsDetail() {
		MainDrawerActivity main = startApp();
		// Taps the main list's row that holds the offer's description, which starts the detail.
		tapRow(waitForText(root(main), "Dos entradas al precio de una"));
		DetalleOfertaActivity detail = open(nextStartedActivity(), "2x1 en entradas");
		View root = root(detail);

		String shown = texts(root);
		// Passing shown as the message prints every text on screen when the assertion fails.
		assertTrue(shown, shown.contains("|2x1 en entradas|Dos entradas al precio de una|50%|descuento|4,50€|9€|La ventaja acaba el 31-12|Más información|"));
		assertEquals("CineMax", detail.getSupportActionBar().getTitle());
		// The balance rows are gone past the cutoff date.
		assertFalse(shown, shown.contains("saldo descuento"));
		// The description's body is absent until its "Descripción" header is tapped.
		assertFalse(shown, shown.contains("Presenta el código"));
		tap(root, "Descripción");
		tap(root, "Condiciones");
		shown = texts(root);
		assertTrue(shown, shown.contains("|Descripción|Presenta el código en taquilla y llévate dos entradas por el precio de una."));
		assertTrue(shown, shown.contains("|Condiciones|Válido de lunes a jueves.|"));
		// Waits for the event the screen sends to the server, matched as a fragment of the stored
		// JSON text, so its field order matters.
		runUntil(() -> stateOf("events").contains("{\"section\":\"DetalleOferta\",\"campaignId\":\"C101\",\"type\":\"DETCOM\""));

		tap(root, "Mapa");
		Intent map = nextStartedActivity();
		assertEquals(MapaOfertaActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(101, map.getIntExtra("offerId", 0));
	}

	@Test
	public void couponAndVoucherShowTheirOffer() {
		startApp();
		// A detail opened by acquireId shows the coupon's offer, with the coupon's expiry in place
		// of the offer's own.
		DetalleOfertaActivity coupon = open(new Intent(app, DetalleOfertaActivity.class).putExtra("acquireId", 501), "Menú gratis");
		assertTrue(texts(root(coupon)).contains("|Gratis|Un menú gratis con tu cupón|El cupón caduca el 30-06|"));

		DetalleOfertaActivity voucher = open(new Intent(app, DetalleOfertaActivity.class).putExtra("voucherId", 601), "2x1 en entradas");
		tap(root(voucher), "Ver cupón");
		Intent cupon = nextStartedActivity();
		assertEquals(CuponActivity.class.getName(), cupon.getComponent().getClassName());
		assertEquals(601, cupon.getIntExtra("voucherId", 0));
	}

	@Test
	public void obtenerAcquiresACoupon() throws JSONException {
		startApp();
		DetalleOfertaActivity detail = openOffer(103, "Escapada de fin de semana");
		View root = root(detail);
		tap(root, "Obtener");
		// "Ver cupón" shows only once the acquisition has finished.
		waitForText(root, "Ver cupón");
		assertTrue(dialogTexts().contains("|Viajes Sol|Se ha obtenido el cupón|"));
		assertTrue(texts(root).contains("|El cupón caduca el 30-09|"));
		assertTrue(stateOf("events").contains("\"type\":\"PSHBUY\""));
		JSONArray coupons = new JSONArray(stateOf("coupons"));
		// The new coupon is at index 1, after the one the state already held.
		assertEquals("103", coupons.getJSONObject(1).getString("offerId"));

		tap(root, "Ver cupón");
		Intent cupon = nextStartedActivity();
		assertEquals(CuponActivity.class.getName(), cupon.getComponent().getClassName());
		assertEquals(coupons.getJSONObject(1).getInt("acquireId"), cupon.getIntExtra("acquireId", 0));
	}

	@Test
	public void pendingRequirementsLeadToTheProfileAndSoldOutSaysSo() throws JSONException {
		startApp();
		synchronized (server.state()) {
			// A pending requirement on the profile makes "Obtener" show it in a dialog instead of
			// acquiring.
			server.state().getJSONObject("profile").put("untilActive", new JSONArray().put("Tienes que rellenar tu fecha de nacimiento"));
		}
		DetalleOfertaActivity detail = openOffer(103, "Escapada de fin de semana");
		tap(root(detail), "Obtener");
		runUntil(() -> dialogTexts().contains("Tienes que rellenar tu fecha de nacimiento"));
		accept(dialog());
		assertEquals(DatosActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		// No coupon was added, since the state still holds only its first one.
		assertEquals(1, new JSONArray(stateOf("coupons")).length());

		DetalleOfertaActivity soldOut = openOffer(104, "Funda de regalo");
		// A sold-out offer shows "Promoción agotada" as a disabled view.
		assertFalse(waitForText(root(soldOut), "Promoción agotada").isEnabled());
	}

	@Test
	public void comprarOpensThePartnerPageAndItsResultReachesTheView() throws IOException {
		MainDrawerActivity main = startApp();
		// The coupons tab is selected first so that the later "listadoVentajas" result can be seen
		// switching the main screen back to the offers, titled "Ventajas".
		MainDrawerActivity.selectTab(MainDrawerActivity.couponsTab);
		DetalleOfertaActivity detail = openOffer(105, "Smartphone X20 libre");
		tap(root(detail), "Comprar");
		Intent buy = nextStartedActivity();
		assertEquals(BuyWebViewActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals(server.url() + "/web/buy/105", buy.getStringExtra("url"));
		assertTrue(buy.getStringArrayListExtra("cookieStrList").toString().contains("psmid="));

		// Bought on the page, whose "abrirCupon" link hands the voucher to the app: the app opens it.
		Matcher link = Pattern.compile("act\\('abrirCupon','(\\d+)'\\)").matcher(fetch(buy.getStringExtra("url") + "?done=1"));
		// The page fetched with done=1 holds a link act('abrirCupon','<id>'). Its id is then
		// handed back as the buy activity's result.
		assertTrue(link.find());
		// receiveResult delivers the result to the detail as if the buy activity had returned it,
		// which makes the detail start the coupon screen.
		shadowOf(detail).receiveResult(buy, Activity.RESULT_OK, new Intent().putExtra("abrirCupon", Integer.parseInt(link.group(1))));
		CuponActivity voucher = show(CuponActivity.class, nextStartedActivity());
		// The voucher's code is "V105-" followed by the id from the page.
		runUntil(() -> texts(root(voucher)).contains("|V105-" + link.group(1) + "|"));
		assertFalse(detail.isFinishing());

		// Its "listadoVentajas" goes back to the offers.
		shadowOf(detail).receiveResult(buy, Activity.RESULT_OK, new Intent().putExtra("listadoVentajas", true));
		// The detail finishes, and the main screen's action bar then shows the offers' title.
		assertTrue(detail.isFinishing());
		assertEquals("Ventajas", main.getSupportActionBar().getTitle());
	}

	@Test
	public void starTogglesTheFavouriteAndShareOpensTheChooser() {
		startApp();
		DetalleOfertaActivity detail = openOffer(101, "2x1 en entradas");
		View root = root(detail);
		// favoriteItem is read from the first fragment to check the star's icon after each tap.
		OfertaDetailFragment fragment = (OfertaDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);

		// "favorito" is the action item's content description, so tap finds it without any text.
		tap(root, "favorito");
		runUntil(() -> "Ahora esta oferta está entre tus favoritas.".equals(ShadowToast.getTextOfLatestToast()));
		// The state starts with offer 103 as a favourite, and offer 101 is appended after it.
		assertEquals("[\"103\",\"101\"]", stateOf("favorites"));
		assertEquals(R.drawable.ic_ab_favorito_on, shadowOf(fragment.favoriteItem.getIcon()).getCreatedFromResId());
		tap(root, "favorito");
		runUntil(() -> "Esta oferta ya no está entre tus favoritas.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("[\"103\"]", stateOf("favorites"));
		assertEquals(R.drawable.ic_ab_favorito_off, shadowOf(fragment.favoriteItem.getIcon()).getCreatedFromResId());
		// Both events must reach the server in order, adding first and removing second.
		runUntil(() -> stateOf("events").matches(".*\"FAVCOM\".*\"DELFAV\".*"));

		// An offer that is a favourite opens with the star on, and one tap removes it.
		DetalleOfertaActivity favourite = openOffer(103, "Escapada de fin de semana");
		// The star's icon is read from the toolbar's menu, which menuItem lets the main looper
		// rebuild first.
		assertEquals(R.drawable.ic_ab_favorito_on, shadowOf(menuItem(favourite, "favorito").getIcon()).getCreatedFromResId());
		tap(root(favourite), "favorito");
		runUntil(() -> "[]".equals(stateOf("favorites")));

		// No app to share with: the chooser still opens.
		tap(root, "compartir");
		Intent chooser = nextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Compartir", chooser.getStringExtra(Intent.EXTRA_TITLE));

		ResolveInfo twitter = new ResolveInfo();
		twitter.activityInfo = new ActivityInfo();
		twitter.activityInfo.packageName = "com.twitter.android";
		twitter.activityInfo.name = "com.twitter.android.Share";
		// Registers one activity for plain-text ACTION_SEND, so the chooser's EXTRA_INTENT gets a
		// target aimed at that package.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
		tap(root, "compartir");
		Intent target = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.twitter.android", target.getPackage());
		// Twitter gets the title and the link, without the app's footer.
		assertTrue(target.getStringExtra(Intent.EXTRA_TEXT).endsWith(":\n\nCineMax 2x1\nhttps://promo.example/ventajas/ver/101"));
	}

	@Test
	public void refusedAcquisitionAndFavouriteShowTheServersMessage() throws JSONException {
		startApp();
		DetalleOfertaActivity detail = openOffer(103, "Escapada de fin de semana");
		View root = root(detail);
		// The next acquireCoupon call is refused with this message.
		server.failNext("acquireCoupon", refusal("Ya has obtenido todos los cupones permitidos"));
		tap(root, "Obtener");
		runUntil(() -> dialogTexts().contains("Ya has obtenido todos los cupones permitidos"));
		// Idles once more so that work posted after the dialog showed has run before the button is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		// After the refusal the button is enabled again and no coupon was added.
		assertTrue(findText(root, "Obtener").isEnabled());
		assertEquals(1, new JSONArray(stateOf("coupons")).length());

		// Offer 103 starts as a favourite, so this tap calls delFavorite. After the refusal, the
		// state still lists it.
		server.failNext("delFavorite", refusal("No se pueden cambiar las favoritas ahora"));
		tap(root, "favorito");
		runUntil(() -> dialogTexts().contains("No se pueden cambiar las favoritas ahora"));
		assertEquals("[\"103\"]", stateOf("favorites"));
	}
}
