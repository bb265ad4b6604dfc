package com.fs.psm.android.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.main.account.AccountTabs;
import com.fs.psm.android.activities.main.brands.BrandListView;
import com.fs.psm.android.activities.main.coupons.CouponListView;
import com.fs.psm.android.activities.main.offers.OffersTabView;
import com.fs.psm.android.activities.main.renueva.RenuevaView;
import com.fs.psm.android.activities.webview.WebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen's drawer and action bar (notes/main.md J3, J11). */
public class MainDrawerActivityTest extends AppTestCase {

	/** The first view of the type in the tree, or null. */
	public static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The action bar's item with the title, once the main looper has rebuilt the menu; or null. */
	public static MenuItem menuItem(MainDrawerActivity main, String title) {
		shadowOf(Looper.getMainLooper()).idle();
		Menu menu = find(main.getWindow().getDecorView(), Toolbar.class).getMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
				return menu.getItem(i);
			}
		}
		return null;
	}

	/** Taps the action bar item with the title. */
	public static void tap(MainDrawerActivity main, String title) {
		((MenuItemImpl) menuItem(main, title)).invoke();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tapRow(MainDrawerActivity main, String row) {
		ListView drawer = main.drawerList;
		int position = main.tabTitles.indexOf(row);
		drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static View page(MainDrawerActivity main) {
		return main.contentFrame.getChildAt(0);
	}

	@Test
	public void drawerRowsOpenTheirTabsAndBackLeadsHome() {
		MainDrawerActivity main = startApp();
		// The cutoff is past, so there is no "Mi tarjeta" row.
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < main.drawerList.getAdapter().getCount(); i++) {
			rows.add(((TextView) main.drawerList.getAdapter().getView(i, null, main.drawerList)).getText().toString());
		}
		assertEquals(Arrays.asList("Ventajas", "Mis cupones", "Mi cuenta", "Renueva tu móvil", "Marcas"), rows);
		Class<?>[] pages = {OffersTabView.class, CouponListView.class, AccountTabs.class, RenuevaView.class, BrandListView.class};
		for (int i = rows.size() - 1; i >= 0; i--) {
			tapRow(main, rows.get(i));
			assertEquals(rows.get(i), main.getSupportActionBar().getTitle());
			assertTrue(rows.get(i), pages[i].isInstance(page(main)));
			assertTrue(main.drawerList.isItemChecked(i));
		}
		tapRow(main, "Marcas");
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Ventajas", main.getSupportActionBar().getTitle());
		assertTrue(page(main) instanceof OffersTabView);
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/** Taps home, then draws frames while the drawer slides (it moves only as it is drawn). */
	static void tapHome(MainDrawerActivity main) {
		View root = main.getWindow().getDecorView();
		find(find(root, Toolbar.class), ImageButton.class).performClick();
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			root.draw(canvas);
		}
	}

	@Test
	public void homeTogglesTheDrawerAndTheMenuFollows() {
		MainDrawerActivity main = startApp();
		MenuItem closed = menuItem(main, "Preguntas frecuentes");
		tapHome(main);
		assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
		// The toggle rebuilds the menu on opening and on closing.
		MenuItem opened = menuItem(main, "Preguntas frecuentes");
		assertNotSame(closed, opened);
		tapHome(main);
		assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
		assertNotSame(opened, menuItem(main, "Preguntas frecuentes"));
	}

	@Test
	public void faqOpensItsPageAndSalirAsksToLogOut() {
		MainDrawerActivity main = startApp();
		tap(main, "Preguntas frecuentes");
		Intent faq = nextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
		assertEquals("Preguntas frecuentes", faq.getStringExtra("actionBarTitle"));
		assertEquals("http://loyalty-app.example/static_html_content/ayuda.php", faq.getStringExtra("url"));

		tap(main, "Salir (cierra sesión)");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("¿Quieres cerrar la sesión?", shadowOf(dialog).getMessage().toString());
		assertFalse(main.isFinishing());
	}

	@Test
	public void helpShowsThePageHelpWhereThereIsOne() {
		MainDrawerActivity main = startApp();
		// Ventajas has help only before the cutoff.
		assertNull(menuItem(main, "Ayuda"));
		tapRow(main, "Mi cuenta");
		tap(main, "Ayuda");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		String help = ((TextView) shadowOf(dialog).getView()).getText().toString();
		assertTrue(help, help.contains("podrás modificar tus datos personales"));
	}
}
