/*
 * Opens the coupon screen for the user's coupons and vouchers and checks what each kind shows. A
 * text code comes with a button to the brand's web, and a QR code is a square image for the shop.
 * A server error closes the screen with its message, and a voucher of an unknown type shows
 * neither code. open waits for the expiry line before any assertion reads the screen, since that
 * line appears only once the data is in.
 */
package com.fs.psm.android.activities.cupon;

import static com.fs.psm.android.ScreenViews.dialogTexts;
import static com.fs.psm.android.ScreenViews.find;
import static com.fs.psm.android.ScreenViews.findText;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.rowOf;
import static com.fs.psm.android.ScreenViews.tap;
import static com.fs.psm.android.ScreenViews.texts;
import static com.fs.psm.android.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.activities.webview.BuyWebViewActivity;
import com.fs.psm.android.ui.FitImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CuponTest extends AppTestCase {
	private final Application app = RuntimeEnvironment.getApplication();

	private static CuponActivity open(Intent intent) {
		CuponActivity cupon = show(CuponActivity.class, intent);
		// The leading bar makes the expiry text match only at the start of a whole text in
		// texts().
		runUntil(() -> texts(root(cupon)).contains("|El cupón caduca el "));
		return cupon;
	}

	@Test
	public void myCouponsShowTheirCodes() {
		MainDrawerActivity main = startApp();
		MainDrawerActivity.selectTab(MainDrawerActivity.couponsTab);
		// Every row has its own "Ver cupón", so each tap below is scoped to the row that holds the
		// coupon's title.
		waitForText(root(main), "Menú gratis");

		// A text code, usable on the brand's web.
		tap(rowOf(findText(root(main), "Menú gratis")), "Ver cupón");
		CuponActivity coupon = open(nextStartedActivity());
		// replaceFirst removes what follows the last bar, the final text, so "|a|b|c" is compared
		// as "|a|b|".
		assertEquals("|Al pulsar \"Utilizar código\" accederás a la web de la marca. Cuando te lo soliciten, introduce este código."
				+ "|BN-501|Copiar código al portapapeles|El cupón caduca el 30-06|Utilizar código|", texts(root(coupon)).replaceFirst("[^|]*$", ""));
		tap(root(coupon), "Utilizar código");
		Intent redeem = nextStartedActivity();
		assertEquals(BuyWebViewActivity.class.getName(), redeem.getComponent().getClassName());
		assertEquals(server.url() + "/web/redeem/501", redeem.getStringExtra("url"));
		// The cookies handed to the web view must include one named psmid.
		assertTrue(redeem.getStringArrayListExtra("cookieStrList").toString().contains("psmid="));

		// A QR code, shown at the shop.
		tap(rowOf(findText(root(main), "2x1 en entradas")), "Ver cupón");
		CuponActivity voucher = open(nextStartedActivity());
		assertTrue(texts(root(voucher)).startsWith("|Tienes que mostrar este código en el establecimiento para poder disfrutar de esta ventaja.|El cupón caduca el 31-12|"));
		// The QR code is drawn into this FitImageView as a bitmap. Equal layout width and height
		// keep it square.
		FitImageView code = (FitImageView) find(root(voucher), v -> v instanceof FitImageView);
		assertTrue(code.getDrawable() instanceof BitmapDrawable);
		assertEquals(code.getLayoutParams().width, code.getLayoutParams().height);
		assertNull(findText(root(voucher), "Utilizar código"));
	}

	@Test
	public void serverErrorClosesAndAnUnknownTypeShowsNoCode() throws JSONException {
		startApp();
		// failNext makes the server answer the next getMyCoupon with this error body, whose
		// showMessage action asks the app to show the message.
		server.failNext("getMyCoupon", new JSONObject().put("message", "El cupón ya no está disponible").put("code", "NOT_FOUND")
				.put("severity", "ERROR").put("actions", new JSONArray().put("showMessage")));
		CuponActivity gone = show(CuponActivity.class, new Intent(app, CuponActivity.class).putExtra("acquireId", 501));
		// The screen finishes itself after the error, and the message is then found among all
		// dialogs shown during the test.
		runUntil(gone::isFinishing);
		assertTrue(dialogTexts().contains("El cupón ya no está disponible"));

		synchronized (server.state()) {
			// The first voucher gets a type id that the screen renders with neither an image nor a
			// code text, as the assertions below check.
			server.state().getJSONArray("vouchers").getJSONObject(0).put("voucherType", new JSONObject().put("voucherTypeId", "9"));
		}
		CuponActivity unknown = open(CuponActivity.createVoucherIntent(app, 601));
		assertFalse(unknown.isFinishing());
		// Non-text views compare as the string "null" here, so only the image or a text reading
		// "CM-601" can match.
		assertNull(find(root(unknown), v -> v instanceof FitImageView || "CM-601".equals(String.valueOf(v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() : null))));
		assertTrue(texts(root(unknown)).contains("|Tienes que mostrar este código en el establecimiento"));
	}
}
