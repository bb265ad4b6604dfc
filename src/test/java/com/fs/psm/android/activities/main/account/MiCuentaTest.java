package com.fs.psm.android.activities.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
		server.state().getJSONObject("profile").getJSONObject("movis").put("puntos", 4200);
		open(main, "saldo", "Saldo", new BalanceFragment());

		View movis = runUntilShown(main, "PASAR MOVIS");
		assertNotNull(withText(main.getWindow().getDecorView(), "4200"));
		assertNotNull(withText(main.getWindow().getDecorView(), "300 movis te caducan en menos de un mes."));
		// Past the cutoff only the movis card shows.
		assertNull(withText(main.getWindow().getDecorView(), "PASAR SALDO DESCUENTO"));
		assertTrue(events().toString().contains("MiSaldo"));

		String spend = "Usa tus movis para renovar tu móvil con descuento. Descubre el catálogo de móviles que te ofrecemos en Renueva tu móvil y encuentra el que más te guste.";
		assertNull(withText(main.getWindow().getDecorView(), spend));
		tap(withText(main.getWindow().getDecorView(), "¿En qué puedo gastarlos?"));
		assertNotNull(withText(main.getWindow().getDecorView(), spend));

		tap(movis);
		assertEquals(PasarMovisActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
		tap(withText(main.getWindow().getDecorView(), "MÓVIL PRINCIPAL"));
		assertEquals(CesionLineaActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void actividadListsTheMovements() throws Exception {
		MainDrawerActivity main = startApp();
		open(main, "actividad", "Actividad", new MovementsFragment());
		runUntilShown(main, "Pago en CineMax");
		assertNotNull(withText(main.getWindow().getDecorView(), "CineMax 2x1"));
		// Each row shows its amount, then its unit.
		assertNotNull(withText(main.getWindow().getDecorView(), "50"));
		assertNotNull(withText(main.getWindow().getDecorView(), " movis"));
		// Past the cutoff the movis show as their euros of discount.
		assertNotNull(withText(main.getWindow().getDecorView(), " € de dto. en móvil"));
		assertNotNull(withText(main.getWindow().getDecorView(), "Burger Norte"));
	}

	@Test
	public void favoritosSwipeRemovesAndARefusalPutsBack() throws Exception {
		MainDrawerActivity main = startApp();
		MainDrawerActivity.selectTab(MainDrawerActivity.accountTab);
		shadowOf(Looper.getMainLooper()).idle();
		tap(withText(main.getWindow().getDecorView(), "Favoritos"));
		View row = runUntilShown(main, "Viajes Sol");
		ListView list = (ListView) find(main.getWindow().getDecorView(), v -> v instanceof com.fs.psm.android.ui.offers2.OfferListAdapter);

		// A refused removal puts the row back.
		server.failNext("delFavorite", refusal());
		swipe(list, row);
		awaitRefusal();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("[\"103\"]", server.state().getJSONArray("favorites").toString());

		swipe(list, withText(list, "Viajes Sol"));
		runUntil(() -> server.state().optJSONArray("favorites").length() == 0);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void notificacionesOpenFromTheActionBarAndKeepTheirChangesOnlyWhenTheServerTakesThem() throws Exception {
		MainDrawerActivity main = startApp();
		View bell = find(main.getWindow().getDecorView(), v -> v instanceof ActionMenuItemView && "N:2".equals(((ActionMenuItemView) v).getItemData().getTitle()));
		tap(bell);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		RadioButton tab = (RadioButton) withText(main.getWindow().getDecorView(), "Notificaciones");
		assertTrue(tab.isChecked());
		View body = runUntilShown(main, "Tus movis caducan pronto: úsalos.");
		// Opening the list read the notifications, so the action bar item goes away.
		assertEquals(0, PsmApplication.getProfile().getNotificationsCount());
		assertNull(find(main.getWindow().getDecorView(), v -> v instanceof ActionMenuItemView && ((ActionMenuItemView) v).getItemData().getTitle().toString().startsWith("N:")));

		// The flag of notification 2 (important): a refusal leaves it flagged, then it is unflagged.
		ImageView flag = (ImageView) find(rowOf(body), v -> v instanceof ImageView);
		assertEquals(R.drawable.ic_bandera_on, shadowOf(flag.getDrawable()).getCreatedFromResId());
		server.failNext("toggleImportanceNotification", refusal());
		tap(flag);
		awaitRefusal();
		assertEquals(R.drawable.ic_bandera_on, shadowOf(flag.getDrawable()).getCreatedFromResId());
		assertTrue(notification(2).getBoolean("important"));
		tap(flag);
		runUntil(() -> !notification(2).optBoolean("important"));
		assertEquals(R.drawable.ic_bandera_off, shadowOf(flag.getDrawable()).getCreatedFromResId());

		// Swiped away: a refusal puts it back, then it is dropped.
		ListView list = (ListView) find(main.getWindow().getDecorView(), v -> v instanceof NotificationListAdapter);
		server.failNext("dropNotification", refusal());
		swipe(list, rowOf(body));
		awaitRefusal();
		assertEquals(3, list.getAdapter().getCount());
		swipe(list, rowOf(withText(list, "Tus movis caducan pronto: úsalos.")));
		runUntil(() -> server.state().optJSONArray("notifications").length() == 2);
		assertEquals(2, list.getAdapter().getCount());
		assertNull(withText(list, "Tus movis caducan pronto: úsalos."));
	}

	@Test
	public void perfilShowsItsThreeSectionsAndOpensTheirScreens() throws Exception {
		MainDrawerActivity main = startApp();
		View root = main.getWindow().getDecorView();
		// Past the cutoff Perfil is the first sub-tab of Mi cuenta.
		MainDrawerActivity.selectTab(MainDrawerActivity.accountTab);
		runUntil(() -> events().toString().contains("MiPerfil"));

		tap(withText(root, "Mis datos personales"));
		runUntilShown(main, "laura@correo.example");
		assertEquals("Mujer", valueOf(root, "Sexo"));
		assertEquals("Madrid", valueOf(root, "Provincia"));
		assertEquals("Ocio, Restaurantes", valueOf(root, "Categorías preferidas:"));
		assertEquals("Laura", valueOf(root, "Nombre:"));
		assertEquals("12-04-1985", valueOf(root, "Fecha de nacimiento:"));
		tap(button(root, "Modificar datos"));
		assertEquals(DatosActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

		tap(withText(root, "Mis datos personales"));
		tap(withText(root, "Preferencias de contacto"));
		assertEquals("Sí", valueOf(root, "En el panel de notificaciones de tu móvil:"));
		assertEquals("Sí", valueOf(root, "Por SMS/MMS:"));
		assertEquals("No", valueOf(root, "Por correo electrónico:"));
		tap(button(root, "Modificar datos"));
		assertEquals(ContactoActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

		tap(withText(root, "Darme de baja"));
		tap(button(root, "Darme de baja"));
		assertEquals(BajaActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
	}

	/** The value shown beside or under the label. */
	static String valueOf(View root, String label) {
		return ((TextView) ((View) withText(root, label).getParent()).findViewById(android.R.id.text2)).getText().toString();
	}

	public static View button(View root, String text) {
		return find(root, v -> v instanceof Button && text.equals(((Button) v).getText().toString()));
	}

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
		runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No se ha podido guardar"));
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The list row that holds the view. */
	static View rowOf(View view) {
		while (!(view.getParent() instanceof ListView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	static JSONObject refusal() throws Exception {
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
		TabBarLayout tabs = (TabBarLayout) find(main.getWindow().getDecorView(), v -> v instanceof TabBarLayout);
		tabs.addTab(tag, title, fragment);
		tap(withText(tabs, title));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View runUntilShown(MainDrawerActivity main, String text) {
		runUntil(() -> withText(main.getWindow().getDecorView(), text) != null);
		return withText(main.getWindow().getDecorView(), text);
	}

	/** Swipes the row of the list to the right, past half the list's width. */
	static void swipe(ListView list, View row) {
		int[] at = new int[2];
		row.getLocationOnScreen(at);
		float x = at[0] + 10, y = at[1] + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + i * list.getWidth() * 0.08f, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + list.getWidth() * 0.8f, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Taps the view: the click goes to it or to the nearest clickable view around it. */
	public static void tap(View view) {
		View target = view;
		while (!target.isClickable() && target.getParent() instanceof View) {
			target = (View) target.getParent();
		}
		assertTrue("enabled", target.isEnabled());
		target.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first shown view under root whose text is the given one. */
	public static View withText(View root, String text) {
		return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
	}

	public static View find(View root, Predicate<View> test) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (test.test(root)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
