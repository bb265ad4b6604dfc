/*
 * Checks the balance transfer, conversion and main line transfer screens against the balance and
 * requests in `server.state()`. Each test starts the app, calls the screen's static `start`, shows
 * the queued activity and fills fields by their labels. The defaults hold 2500 points and 40.5
 * euros of discount balance, as the traced results below show. Invalid input is refused by a field
 * error, a message or a dialog, and the server data is checked to be unchanged.
 */
package com.fs.psm.android.activities.saldo;

import static com.fs.psm.android.ScreenViews.accept;
import static com.fs.psm.android.ScreenViews.dialog;
import static com.fs.psm.android.ScreenViews.field;
import static com.fs.psm.android.ScreenViews.findTextContaining;
import static com.fs.psm.android.ScreenViews.message;
import static com.fs.psm.android.ScreenViews.messages;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.shownViews;
import static com.fs.psm.android.ScreenViews.tap;
import static com.fs.psm.android.ScreenViews.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.offers.DocumentType;

import org.json.JSONObject;
import org.junit.Test;

public class SaldoTest extends AppTestCase {

	private static JSONObject movis() throws Exception {
		// The live nested object is returned, so each read shows the balance after the last
		// request.
		return server.state().getJSONObject("profile").getJSONObject("movis");
	}

	@Test
	public void pasarMovisMovesThemAndRefusesMoreThanThere() throws Exception {
		MainDrawerActivity main = startApp();
		PasarMovisActivity.start(main);
		PasarMovisActivity screen = show(PasarMovisActivity.class, nextStartedActivity());
		View root = root(screen);

		// 3000 is more than the 2500 points held.
		type(root, "Cuántos movis quieres pasar", "3000");
		type(root, "A qué móvil los pasas", "612345678");
		tap(root, "Aceptar");
		// Accepting the confirmation sends the request; the refusal comes back as a message.
		accept(dialog());
		assertTrue(messages().toString(), messages().contains("No tienes saldo suficiente para este traspaso"));
		// A refused transfer leaves the points at 2500.
		assertEquals(2500, movis().getInt("puntos"));
		assertFalse(screen.isFinishing());

		type(root, "Cuántos movis quieres pasar", "20");
		tap(root, "Aceptar");
		AlertDialog done = dialog();
		assertTrue(message(done), message(done).startsWith("Acabas de pasar 20 movis al 612345678."));
		// 2500 minus 20 leaves 2480.
		assertEquals(2480, movis().getInt("puntos"));
		accept(done);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void pasarDescuentoSendsWholeEurosInItsCurrency() throws Exception {
		MainDrawerActivity main = startApp();
		PasarDescuentoActivity.start(main);
		PasarDescuentoActivity screen = show(PasarDescuentoActivity.class, nextStartedActivity());
		View root = root(screen);

		// A fractional amount is refused at the field.
		type(root, "Cuántos euros de saldo descuento", "10.5");
		type(root, "A qué móvil los pasas", "612345678");
		tap(root, "Aceptar");
		assertEquals("Cantidad incorrecta", String.valueOf(field(root, "Cuántos euros de saldo descuento").getError()));
		// More than the request's whole number can carry is refused at the field too.
		type(root, "Cuántos euros de saldo descuento", "3000000000");
		tap(root, "Aceptar");
		assertEquals("Cantidad incorrecta", String.valueOf(field(root, "Cuántos euros de saldo descuento").getError()));

		type(root, "Cuántos euros de saldo descuento", "10");
		tap(root, "Aceptar");
		AlertDialog done = dialog();
		assertTrue(message(done), message(done).startsWith("Acabas de pasar 10 euros al 612345678."));
		// 40.5 minus the 10 sent leaves 30.5.
		assertEquals(30.5, movis().getDouble("descuento"), 0.001);
		// Sending the discount balance leaves the points untouched.
		assertEquals(2500, movis().getInt("puntos"));
	}

	@Test
	public void convertirDescuentoEnMovisSendsTheAmount() throws Exception {
		MainDrawerActivity main = startApp();
		ConvertirDescuentoEnMovisActivity.start(main);
		ConvertirDescuentoEnMovisActivity screen = show(ConvertirDescuentoEnMovisActivity.class, nextStartedActivity());
		View root = root(screen);

		type(root, "Cuántos euros de saldo descuento", "5");
		tap(root, "Aceptar");
		AlertDialog done = dialog();
		assertTrue(message(done), message(done).startsWith("Acabas de convertir 5 euros en movis."));
		// 5 euros converted: the discount goes from 40.5 to 35.5 and the points from 2500 to 3000.
		assertEquals(35.5, movis().getDouble("descuento"), 0.001);
		assertEquals(3000, movis().getInt("puntos"));
		accept(done);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void cesionLineaAsksTheAccountOnlyForCif() throws Exception {
		MainDrawerActivity main = startApp();
		CesionLineaActivity.start(main);
		CesionLineaActivity screen = show(CesionLineaActivity.class, nextStartedActivity());
		View root = root(screen);
		// The form is built after the line data loads, so the new-line field is awaited.
		runUntil(() -> findTextContaining(root, "Nuevo móvil principal") != null);
		assertNotNull(findTextContaining(root, "El móvil principal asociado a tu contrato es el 600000000."));
		// For the default document type there is no account field.
		assertNull(findTextContaining(root, "6 últimos dígitos"));

		type(root, "Identificador del titular", "12345678Z");
		type(root, "Nuevo móvil principal", "612345678");
		tap(root, "Aceptar");
		AlertDialog done = dialog();
		assertTrue(message(done), message(done).startsWith("Ahora tu móvil principal es el 612345678"));
		JSONObject sent = server.state().getJSONArray("lineRequests").getJSONObject(0);
		assertEquals("movisCesionLinea", sent.getString("type"));
		// "N" is sent for the default document type, and a fixed "000000" account is sent because
		// none was asked for.
		assertEquals("N", sent.getString("identificador_tipo"));
		assertEquals("12345678Z", sent.getString("identificador"));
		assertEquals("000000", sent.getString("cuenta"));
	}

	@Test
	public void cesionLineaWithoutMainLineMigratesWithTheCifAccount() throws Exception {
		// Without `userCabecera`, the profile has no main line and the screen switches to
		// migration.
		server.state().getJSONObject("profile").remove("userCabecera");
		MainDrawerActivity main = startApp();
		CesionLineaActivity.start(main);
		CesionLineaActivity screen = show(CesionLineaActivity.class, nextStartedActivity());
		View root = root(screen);
		runUntil(() -> findTextContaining(root, "Nuevo móvil principal") != null);
		assertNotNull(findTextContaining(root, "Actualmente no existe una línea principal"));

		Spinner type = shownViews(root, Spinner.class).get(0);
		// The enum's ordinal is used as the spinner position, so both must list types in the same
		// order.
		type.setSelection(DocumentType.CIF.ordinal());
		// Idling runs the selection listener that shows the account field.
		shadowOf(Looper.getMainLooper()).idle();
		type(root, "Identificador del titular", "B12345678");
		type(root, "Nuevo móvil principal", "612345678");
		tap(root, "Aceptar");
		assertEquals("Número de cuenta incorrecto", String.valueOf(field(root, "6 últimos dígitos").getError()));
		// The missing account is refused at the field, and no request is recorded.
		assertEquals(0, server.state().getJSONArray("lineRequests").length());

		type(root, "6 últimos dígitos", "123456");
		tap(root, "Aceptar");
		dialog();
		JSONObject sent = server.state().getJSONArray("lineRequests").getJSONObject(0);
		// Without a main line, the request type is migration and the document type is sent as "C".
		assertEquals("movisMigrar", sent.getString("type"));
		assertEquals("C", sent.getString("identificador_tipo"));
		assertEquals("123456", sent.getString("cuenta"));
	}
}
