/*
 * Drives the coupons tab of the main drawer screen through the running app and checks its single
 * list of coupons and vouchers against `server.state()`. Each test calls `startApp`, then
 * `openCoupons` to select the tab and wait for an exact row count, and `subjects` to read the row
 * titles in adapter order. Tests that change the data either edit the server state before
 * `startApp` or acquire a coupon while the list is shown. The counts passed to `openCoupons`
 * follow from that data: 2 by default, 3 after one acquisition, and 33 for the 32 built coupons
 * plus the default voucher row.
 */
package com.fs.psm.android.activities.main.coupons;

import static com.fs.psm.android.ScreenViews.allViews;
import static com.fs.psm.android.ScreenViews.nonEmptyTexts;
import static com.fs.psm.android.ScreenViews.pullDown;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.tapRow;
import static com.fs.psm.android.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.activities.cupon.CuponActivity;
import com.fs.psm.android.activities.detalleoferta.DetalleOfertaActivity;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.offers.Offer;
import com.fs.psm.android.offers.Promotion;
import com.fs.psm.android.ui.offers.CouponItemView;
import com.fs.psm.android.ui.offers.OfferListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Mis cupones: the user's coupons and vouchers in one list. */
public class CouponsTest extends AppTestCase {

	@Test
	public void listsCouponsAndVouchersLatestExpiryFirstAndOpensThem() {
		MainDrawerActivity main = startApp();
		CouponListView view = openCoupons(main, 2);
		assertEquals(Arrays.asList("2x1 en entradas", "Menú gratis"), subjects(view));
		List<CouponItemView> rows = allViews(view, CouponItemView.class);
		// The row's texts are the assertion message, so a failure shows what the first row
		// actually displayed.
		assertTrue(nonEmptyTexts(rows.get(0)).toString(), nonEmptyTexts(rows.get(0)).contains("Caduca el 31-12"));

		// A lite coupon has no full campaign, so startAcquisitionDetail opens the coupon screen.
		tapRow(rows.get(1));
		// The tap does not show the new screen; `nextStartedActivity` returns the intent it
		// queued.
		Intent detail = nextStartedActivity();
		assertEquals(CuponActivity.class.getName(), detail.getComponent().getClassName());
		// The -1 default makes a missing extra fail instead of matching by accident.
		assertEquals(501, detail.getIntExtra("acquireId", -1));

		// The first row's first Button starts the same coupon screen, but keyed by `voucherId`
		// instead of `acquireId`.
		allViews(rows.get(0), Button.class).get(0).performClick();
		Intent coupon = nextStartedActivity();
		assertEquals(CuponActivity.class.getName(), coupon.getComponent().getClassName());
		assertEquals(601, coupon.getIntExtra("voucherId", -1));
	}

	@Test
	public void pullToRefreshReloadsTheList() {
		MainDrawerActivity main = startApp();
		CouponListView view = openCoupons(main, 2);
		// A coupon got elsewhere, through the app's own acquireCoupon request.
		PsmApplication app = PsmApplication.getInstance(main);
		// The cast is needed because `getOfertas` returns a wider element type; offer 103 is the
		// one the list does not yet hold.
		Offer offer = (Offer) app.getOfertas(new int[] {103}).get(0);
		app.acquireCoupon(main, offer);
		// `acquireCoupon` completes later, so the test waits until the offer records its coupon.
		runUntil(() -> offer.getAcquiredCoupons().size() == 1);
		// The acquisition alone does not refresh the list already on screen; it still has two
		// rows.
		assertEquals(2, subjects(view).size());

		// Only the pull reloads the list, and the new row sorts between the other two.
		pullDown(allViews(view, OfferListAdapter.class).get(0));
		runUntil(() -> subjects(view).size() == 3);
		assertEquals(Arrays.asList("2x1 en entradas", "Escapada de fin de semana", "Menú gratis"), subjects(view));
	}

	@Test
	public void couponObtainedInTheDetailShowsUpInTheList() {
		MainDrawerActivity main = startApp();
		CouponListView view = openCoupons(main, 2);
		// Moving to another tab first lets `openCoupons` reselect the coupons tab, as a user
		// coming back would.
		MainDrawerActivity.selectTab(MainDrawerActivity.advantagesTab);

		DetalleOfertaActivity.startOffer(main, (Offer) PsmApplication.getInstance(main).getOfertas(new int[] {103}).get(0));
		// `startOffer` only queues the intent; `show` builds the activity from it.
		DetalleOfertaActivity detail = show(DetalleOfertaActivity.class, nextStartedActivity());
		View screen = root(detail);
		waitForText(screen, "Obtener");
		// Buttons are matched by their label, so every button reading "Obtener" is clicked.
		for (Button button : allViews(screen, Button.class)) {
			if (button.getText().toString().equals("Obtener")) {
				button.performClick();
			}
		}
		// The label change to "Ver cupón" is the sign that the acquisition finished.
		waitForText(screen, "Ver cupón");
		detail.finish();

		// The same `CouponListView` instance comes back and now holds three rows, so the list
		// reloads in place.
		assertEquals(view, openCoupons(main, 3));
		assertEquals(Arrays.asList("2x1 en entradas", "Escapada de fin de semana", "Menú gratis"), subjects(view));
	}

	@Test
	public void manyCouponsEndingOnTheSameDaysAreListedLatestFirst() throws JSONException {
		// 32 coupons, ending on three days.
		JSONObject coupon = server.state().getJSONArray("coupons").getJSONObject(0);
		JSONArray coupons = new JSONArray();
		for (int i = 0; i < 32; i++) {
			// `i % 3` cycles the month digit through 4, 5 and 6: i=0 gives month 4, i=1 month 5,
			// i=2 month 6 and i=3 month 4 again, so many rows share each end day.
			coupons.put(new JSONObject(coupon.toString()).put("couponId", "" + (700 + i)).put("acquireId", "" + (700 + i))
					.put("expirationDate", "2030-0" + (4 + i % 3) + "-30 23:59:59"));
		}
		server.state().put("coupons", coupons);
		MainDrawerActivity main = startApp();
		// 33 is the 32 coupons plus the one voucher row still in the default state.
		CouponListView view = openCoupons(main, 33);
		List<Date> ends = new ArrayList<Date>();
		for (int i = 0; i < 33; i++) {
			ends.add(((Promotion) view.listView.getItemAdapter().getItem(i)).getExpirationDate().getTime());
		}
		List<Date> latestFirst = new ArrayList<Date>(ends);
		// The descending copy equals the adapter's order only if that order never rises; equal
		// days may appear in any order.
		Collections.sort(latestFirst, Collections.reverseOrder());
		assertEquals(latestFirst, ends);
		// Sorting them broke no load.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JsonCache-json")) {
			// Any entry at ERROR or above under this tag fails, with its throwable as the message.
			assertTrue(String.valueOf(item.throwable), item.type < Log.ERROR);
		}
	}

	@Test
	public void emptyListShowsItsMessage() throws JSONException {
		// `put` returns the same JSONObject, so the chain empties both coupons and vouchers.
		server.state().put("coupons", new JSONArray()).put("vouchers", new JSONArray());
		MainDrawerActivity main = startApp();
		MainDrawerActivity.selectTab(MainDrawerActivity.couponsTab);
		waitForText(root(main), "Aún no has adquirido ningún cupón.");
	}

	/** Opens the tab from the drawer and waits for its list to hold that many rows. */
	static CouponListView openCoupons(MainDrawerActivity main, int count) {
		MainDrawerActivity.selectTab(MainDrawerActivity.couponsTab);
		// The list view may not exist right after the tab is selected, so this waits until exactly
		// one is in the tree.
		runUntil(() -> allViews(root(main), CouponListView.class).size() == 1);
		CouponListView view = allViews(root(main), CouponListView.class).get(0);
		// The size must equal `count` exactly, so a list that overshoots never satisfies the wait.
		runUntil(() -> subjects(view).size() == count);
		return view;
	}

	/** The titles of the list's rows, in order. */
	static List<String> subjects(CouponListView view) {
		List<String> subjects = new ArrayList<String>();
		// Titles come from the adapter, not from the row views, so rows scrolled out of view still
		// count.
		for (int i = 0; i < view.listView.getItemAdapter().getCount(); i++) {
			subjects.add(((Promotion) view.listView.getItemAdapter().getItem(i)).getSubject(view.getPsmApplication()));
		}
		return subjects;
	}
}
