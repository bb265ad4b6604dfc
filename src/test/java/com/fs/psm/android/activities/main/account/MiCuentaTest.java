/*
 * Tests the Mi cuenta tab against the test server, whose state JSON is edited to set up data and
 * read to check what the app saved. Helpers open a sub-tab, read a labelled value, find a
 * notification by id, and build and await a refusal that the server returns for its next call to
 * one action. Each edit follows one pattern. First comes a refusal, which must show a message and
 * leave both the UI and the server as they were. Then the same edit is made again and must
 * succeed.
 */
package com.fs.psm.android.activities.main.account;

import static com.fs.psm.android.ScreenViews.dialog;
import static com.fs.psm.android.ScreenViews.find;
import static com.fs.psm.android.ScreenViews.findButton;
import static com.fs.psm.android.ScreenViews.findText;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.rowOf;
import static com.fs.psm.android.ScreenViews.swipeRight;
import static com.fs.psm.android.ScreenViews.tap;
import static com.fs.psm.android.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fs.loyalty.android.R;
import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.activities.perfil.BajaActivity;
import com.fs.psm.android.activities.perfil.ContactoActivity;
import com.fs.psm.android.activities.perfil.DatosActivity;
import com.fs.psm.android.activities.saldo.CesionLineaActivity;
import com.fs.psm.android.activities.saldo.PasarMovisActivity;
import com.fs.psm.android.ui.TabBarLayout;
import com.fs.psm.android.ui.notifications.NotificationListAdapter;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The account tab (Mi cuenta) against the stand-in server, one test per sub-tab. Saldo and
 * Actividad, which the cutoff hides today, are added to the sub-tab bar as AccountTabs adds them
 * before the cutoff. The screen is tall, so that lists show all their rows.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class MiCuentaTest extends AppTestCase {

	@Test
	public void saldoLoadsAFreshProfileAndShowsTheCards() throws Exception {
		MainDrawerActivity main = startApp();
		// Changed on the server before the tab opens, so the number shown proves that the tab
		// loaded a fresh profile and did not reuse the one from start-up.
		server.state().getJSONObject("profile").getJSONObject("movis").put("puntos", 4200);
		// Saldo is hidden past the cutoff, so open adds it to the tab bar with a new fragment.
		open(main, "saldo", "Saldo", new BalanceFragment());

		View movis = waitForText(root(main), "PASAR MOVIS");
		assertNotNull(findText(root(main), "4200"));
		assertNotNull(findText(root(main), "300 movis te caducan en menos de un mes."));
		// Past the cutoff only the movis card shows.
		assertNull(findText(root(main), "PASAR SALDO DESCUENTO"));
		// Opening the tab logs a MiSaldo event in the server's event list.
		assertTrue(events().toString().contains("MiSaldo"));

		String spend = "Usa tus movis para renovar tu móvil con descuento. Descubre el catálogo de móviles que te ofrecemos en Renueva tu móvil y encuentra el que más te guste.";
		// The explanation stays hidden until its question is tapped.
		assertNull(findText(root(main), spend));
		tap(root(main), "¿En qué puedo gastarlos?");
		assertNotNull(findText(root(main), spend));

		// movis is the view holding the button text and is tapped directly.
		tap(movis);
		assertEquals(PasarMovisActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		tap(root(main), "MÓVIL PRINCIPAL");
		assertEquals(CesionLineaActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void actividadListsTheMovements() throws Exception {
		MainDrawerActivity main = startApp();
		open(main, "actividad", "Actividad", new MovementsFragment());
		waitForText(root(main), "Pago en CineMax");
		assertNotNull(findText(root(main), "CineMax 2x1"));
		// Each row shows its amount, then its unit.
		assertNotNull(findText(root(main), "50"));
		assertNotNull(findText(root(main), " movis"));
		// Past the cutoff the movis show as their euros of discount.
		assertNotNull(findText(root(main), " € de dto. en móvil"));
		assertNotNull(findText(root(main), "Burger Norte"));
	}

	@Test
	public void favoritosSwipeRemovesAndARefusalPutsBack() throws Exception {
		MainDrawerActivity main = startApp();
		MainDrawerActivity.selectTab(MainDrawerActivity.accountTab);
		// Idling lets the tab switch build the sub-tab bar before Favoritos is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		tap(root(main), "Favoritos");
		View row = waitForText(root(main), "Viajes Sol");
		ListView list = (ListView) find(root(main), v -> v instanceof com.fs.psm.android.ui.offers2.OfferListAdapter);

		// A refused removal puts the row back.
		server.failNext("delFavorite", refusal());
		swipeRight(list, row);
		awaitRefusal();
		// The row is back and the server still holds favorite 103.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("[\"103\"]", server.state().getJSONArray("favorites").toString());

		// The row is looked up again, since the re-added row may be a different view.
		swipeRight(list, findText(list, "Viajes Sol"));
		// Waits on the server's state, not on the list, so the removal is confirmed by what was
		// saved.
		runUntil(() -> server.state().optJSONArray("favorites").length() == 0);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void notificacionesOpenFromTheActionBarAndKeepTheirChangesOnlyWhenTheServerTakesThem() throws Exception {
		MainDrawerActivity main = startApp();
		// The bell is the action-bar item whose title starts with N:, here N:2.
		View bell = find(root(main), v -> v instanceof ActionMenuItemView && "N:2".equals(((ActionMenuItemView) v).getItemData().getTitle()));
		tap(bell);
		// One second of looper time lets the tab switch and the sub-tab selection settle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		RadioButton tab = (RadioButton) findText(root(main), "Notificaciones");
		assertTrue(tab.isChecked());
		View body = waitForText(root(main), "Tus movis caducan pronto: úsalos.");
		// Opening the list read the notifications, so the action bar item goes away.
		assertEquals(0, PsmApplication.getProfile().getNotificationsCount());
		assertNull(find(root(main), v -> v instanceof ActionMenuItemView && ((ActionMenuItemView) v).getItemData().getTitle().toString().startsWith("N:")));

		// The flag of notification 2 (important): a refusal leaves it flagged, then it is unflagged.
		ImageView flag = (ImageView) find(rowOf(body), v -> v instanceof ImageView);
		assertEquals(R.drawable.ic_bandera_on, shadowOf(flag.getDrawable()).getCreatedFromResId());
		server.failNext("toggleImportanceNotification", refusal());
		tap(flag);
		awaitRefusal();
		assertEquals(R.drawable.ic_bandera_on, shadowOf(flag.getDrawable()).getCreatedFromResId());
		assertTrue(notification(2).getBoolean("important"));
		tap(flag);
		// optBoolean gives false for a missing key, so this also holds if the server drops the
		// field.
		runUntil(() -> !notification(2).optBoolean("important"));
		assertEquals(R.drawable.ic_bandera_off, shadowOf(flag.getDrawable()).getCreatedFromResId());

		// Swiped away: a refusal puts it back, then it is dropped.
		ListView list = (ListView) find(root(main), v -> v instanceof NotificationListAdapter);
		server.failNext("dropNotification", refusal());
		swipeRight(list, rowOf(body));
		awaitRefusal();
		// Three rows again after the refusal; the successful swipe below brings both the list and
		// the server down to two.
		assertEquals(3, list.getAdapter().getCount());
		// The row is looked up again, since the re-added row may be a different view.
		swipeRight(list, rowOf(findText(list, "Tus movis caducan pronto: úsalos.")));
		runUntil(() -> server.state().optJSONArray("notifications").length() == 2);
		assertEquals(2, list.getAdapter().getCount());
		assertNull(findText(list, "Tus movis caducan pronto: úsalos."));
	}

	@Test
	public void perfilShowsItsThreeSectionsAndOpensTheirScreens() throws Exception {
		MainDrawerActivity main = startApp();
		View root = root(main);
		// Past the cutoff Perfil is the first sub-tab of Mi cuenta.
		MainDrawerActivity.selectTab(MainDrawerActivity.accountTab);
		// The MiPerfil event shows that the sub-tab has opened and loaded.
		runUntil(() -> events().toString().contains("MiPerfil"));

		// Each section title is tapped to show its content; Mis datos personales is tapped again
		// below before Preferencias de contacto is opened.
		tap(root, "Mis datos personales");
		waitForText(root, "laura@correo.example");
		assertEquals("Mujer", valueOf(root, "Sexo"));
		assertEquals("Madrid", valueOf(root, "Provincia"));
		assertEquals("Ocio, Restaurantes", valueOf(root, "Categorías preferidas:"));
		assertEquals("Laura", valueOf(root, "Nombre:"));
		assertEquals("12-04-1985", valueOf(root, "Fecha de nacimiento:"));
		tap(findButton(root, "Modificar datos"));
		assertEquals(DatosActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

		tap(root, "Mis datos personales");
		tap(root, "Preferencias de contacto");
		assertEquals("Sí", valueOf(root, "En el panel de notificaciones de tu móvil:"));
		assertEquals("Sí", valueOf(root, "Por SMS/MMS:"));
		assertEquals("No", valueOf(root, "Por correo electrónico:"));
		tap(findButton(root, "Modificar datos"));
		assertEquals(ContactoActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

		tap(root, "Darme de baja");
		// The first tap opens the section, and this one taps its button, which has the same text.
		tap(findButton(root, "Darme de baja"));
		assertEquals(BajaActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
	}

	/** The value shown beside or under the label. */
	static String valueOf(View root, String label) {
		// The value is the text2 view inside the label's parent, so a label and its value must
		// share one row layout.
		return ((TextView) ((View) findText(root, label).getParent()).findViewById(android.R.id.text2)).getText().toString();
	}

	/**
	 * Linear search by id in the server's notification list. It returns null when no entry
	 * matches, and optInt reads a missing id as 0.
	 */
	static JSONObject notification(int id) {
		JSONArray all = server.state().optJSONArray("notifications");
		for (int i = 0; i < all.length(); i++) {
			if (all.optJSONObject(i).optInt("id") == id) {
				return all.optJSONObject(i);
			}
		}
		return null;
	}

	/** Waits for the refusal's message, and closes it. */
	static void awaitRefusal() {
		AlertDialog dialog = dialog();
		assertNotNull(findText(root(dialog), "No se ha podido guardar"));
		// Dismissed and idled so that the next step runs with no dialog left open.
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static JSONObject refusal() throws Exception {
		// The body carries the message text and a showMessage action, and awaitRefusal looks for
		// that text in the dialog it waits for.
		return new JSONObject().put("message", "No se ha podido guardar").put("actions", new JSONArray().put("showMessage"));
	}

	static JSONArray events() {
		return server.state().optJSONArray("events");
	}

	/**
	 * Opens Mi cuenta and adds the sub-tab to its tab bar, as AccountTabs does before the cutoff,
	 * then taps it.
	 */
	static void open(MainDrawerActivity main, String tag, String title, Fragment fragment) {
		MainDrawerActivity.selectTab(MainDrawerActivity.accountTab);
		shadowOf(Looper.getMainLooper()).idle();
		// The first TabBarLayout found on screen gets the extra tab.
		TabBarLayout tabs = (TabBarLayout) find(root(main), v -> v instanceof TabBarLayout);
		tabs.addTab(tag, title, fragment);
		tap(tabs, title);
		// Idles so the fragment is attached before the test looks for its views.
		shadowOf(Looper.getMainLooper()).idle();
	}

}
