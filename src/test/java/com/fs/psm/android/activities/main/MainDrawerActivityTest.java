/*
 * Exercises the main screen's navigation drawer and its action bar menu. Tests read the drawer
 * rows from the adapter, tap them, and check the action bar title, the page class placed in
 * contentFrame, the checked row and the menu items for that page. Back from any tab returns to the
 * first tab, and a second back finishes the activity. Opening the drawer is driven by drawing
 * frames, and menu items are compared by identity to show that the menu is rebuilt on each open
 * and close.
 */
package com.fs.psm.android.activities.main;

import static com.fs.psm.android.ScreenViews.allViews;
import static com.fs.psm.android.ScreenViews.menuItem;
import static com.fs.psm.android.ScreenViews.message;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.tapDrawerRow;
import static com.fs.psm.android.ScreenViews.tapMenuItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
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

	/**
	 * The current tab's view is read as the first child of contentFrame.
	 */
	static View page(MainDrawerActivity main) {
		return main.contentFrame.getChildAt(0);
	}

	@Test
	public void drawerRowsOpenTheirTabsAndBackLeadsHome() {
		MainDrawerActivity main = startApp();
		// The cutoff is past, so there is no "Mi tarjeta" row.
		List<String> rows = new ArrayList<String>();
		// Each row view is built from the adapter with no view to recycle, so its text is the
		// row's label whatever is on screen.
		for (int i = 0; i < main.drawerList.getAdapter().getCount(); i++) {
			rows.add(((TextView) main.drawerList.getAdapter().getView(i, null, main.drawerList)).getText().toString());
		}
		assertEquals(Arrays.asList("Ventajas", "Mis cupones", "Mi cuenta", "Renueva tu móvil", "Marcas"), rows);
		// Listed in row order, so pages[i] is the view class expected after tapping row i.
		Class<?>[] pages = {OffersTabView.class, CouponListView.class, AccountTabs.class, RenuevaView.class, BrandListView.class};
		// Walks from the last row back to the first, so every tap lands on a tab other than the
		// one shown, starting away from the initial Ventajas tab.
		for (int i = rows.size() - 1; i >= 0; i--) {
			tapDrawerRow(root(main), rows.get(i));
			assertEquals(rows.get(i), main.getSupportActionBar().getTitle());
			assertTrue(rows.get(i), pages[i].isInstance(page(main)));
			assertTrue(main.drawerList.isItemChecked(i));
		}
		// Leaves the first tab so that the following back press has a tab to return from.
		tapDrawerRow(root(main), "Mi cuenta");
		main.onBackPressed();
		// Runs the main-thread work queued by the back press before the title is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Ventajas", main.getSupportActionBar().getTitle());
		assertTrue(page(main) instanceof OffersTabView);
		// The menu is Ventajas' own again: its search, and no help of Mi cuenta.
		assertNotNull(menuItem(main, "Search"));
		assertNull(menuItem(main, "Ayuda"));
		assertFalse(main.isFinishing());
		// On the first tab, back is no longer taken by the tab switch and finishes the activity.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/** Taps home, then draws frames while the drawer slides (it moves only as it is drawn). */
	static void tapHome(MainDrawerActivity main) {
		View root = root(main);
		// The home button is the first ImageButton inside the first Toolbar.
		allViews(allViews(root, Toolbar.class).get(0), ImageButton.class).get(0).performClick();
		// The canvas is sized to the root view, so every frame draws the whole screen.
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		// Sixty frames of 16 ms give about 960 ms of animation, which lets the drawer finish
		// opening or closing.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			root.draw(canvas);
		}
	}

	@Test
	public void homeTogglesTheDrawerAndTheMenuFollows() {
		MainDrawerActivity main = startApp();
		// Kept to compare identity: a rebuilt menu gives a new MenuItem object for the same title.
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
		// The item starts a WebView screen and passes its title and page URL as extras.
		tapMenuItem(main, "Preguntas frecuentes");
		Intent faq = nextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
		assertEquals("Preguntas frecuentes", faq.getStringExtra("actionBarTitle"));
		assertEquals("http://loyalty-app.example/static_html_content/ayuda.php", faq.getStringExtra("url"));

		tapMenuItem(main, "Salir (cierra sesión)");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("¿Quieres cerrar la sesión?", message(dialog));
		// The question alone does not end the activity; that is left to the confirmation.
		assertFalse(main.isFinishing());
	}

	@Test
	public void helpShowsThePageHelpWhereThereIsOne() {
		MainDrawerActivity main = startApp();
		// Ventajas has help only before the cutoff.
		assertNull(menuItem(main, "Ayuda"));
		tapDrawerRow(root(main), "Mi cuenta");
		tapMenuItem(main, "Ayuda");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The help text is the dialog's own content view, not its message, so it is read through
		// the shadow.
		String help = ((TextView) shadowOf(dialog).getView()).getText().toString();
		assertTrue(help, help.contains("podrás modificar tus datos personales"));
	}
}
