/*
 * Reaches the contact, personal data and unsubscribe screens from the account tab and checks what
 * they send against `server.state()`. `open` starts the app, selects the account tab, taps a
 * section and then the button behind it, and shows the activity that button starts. `profile()`
 * returns the live profile object in the server state, so edits made before `open` shape what the
 * form loads, and reads after a save show what arrived. The class runs on a tall 360 by 1600 dp
 * screen configuration.
 */
package com.fs.psm.android.activities.perfil;

import static com.fs.psm.android.ScreenViews.accept;
import static com.fs.psm.android.ScreenViews.dialog;
import static com.fs.psm.android.ScreenViews.field;
import static com.fs.psm.android.ScreenViews.find;
import static com.fs.psm.android.ScreenViews.findButton;
import static com.fs.psm.android.ScreenViews.findText;
import static com.fs.psm.android.ScreenViews.pickDate;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.main.MainDrawerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The three screens that Perfil opens, reached from it, against the stand-in server. */
@Config(qualifiers = "w360dp-h1600dp")
public class PerfilFormsTest extends AppTestCase {

	@Test
	public void datosSavesTheFormAndRefusesFieldsTheChecksReject() throws Exception {
		DatosActivity datos = open("Mis datos personales", DatosActivity.class);
		View root = root(datos);
		View save = findButton(root, "Guardar");
		// The save button is enabled once the profile has filled the form, so waiting on it waits
		// for the load.
		runUntil(save::isEnabled);
		EditText name = field(root, "Mi nombre es:"), email = field(root, "Mi email es:"), born = field(root, "Mi fecha de nacimiento es:");
		assertEquals("Laura", name.getText().toString());
		assertEquals("laura@correo.example", email.getText().toString());
		assertEquals("12/04/1985", born.getText().toString());
		assertEquals("600000001", field(root, "Mi número de teléfono es:").getText().toString());
		// Interests are checkboxes found by their label text.
		assertTrue(((CheckBox) findText(root, "Restaurantes")).isChecked());

		// A malformed e-mail and an age under 18 are flagged, and nothing is sent.
		email.setText("laura@correo");
		// `pickDate` takes a zero-based month and a year that makes the user under 18.
		pickDate(born, 2015, 5, 1);
		tap(save);
		assertNotNull(email.getError());
		assertNotNull(born.getError());
		// The server's e-mail is unchanged, so nothing was sent.
		assertEquals("laura@correo.example", profile().getString("email"));
		assertFalse(datos.isFinishing());

		// A plus in the address reaches the server as a plus.
		email.setText("laura.m+ofertas@correo.example");
		pickDate(born, 1990, 2, 5);
		name.setText("Laura M.");
		tap(root, "Viajes");
		// The province spinner is found under the same parent as its label.
		Spinner province = (Spinner) find((View) findText(root, "Provincia:").getParent(), v -> v instanceof Spinner);
		assertEquals("Madrid", province.getSelectedItem().toString());
		// The province is chosen by its label, so the test does not depend on spinner positions.
		for (int i = 0; i < province.getCount(); i++) {
			if (province.getItemAtPosition(i).toString().equals("Barcelona")) {
				province.setSelection(i);
			}
		}
		tap(save);
		// The update event is awaited before the finish, because the screen closes only after the
		// save.
		runUntil(() -> server.state().optJSONArray("events").toString().contains("UPDUSR"));
		runUntil(datos::isFinishing);
		JSONObject saved = profile();
		assertEquals("Laura M.", saved.getString("alias"));
		assertEquals("laura.m+ofertas@correo.example", saved.getString("email"));
		// `pickDate(born, 1990, 2, 5)` is sent as "1990-03-05": month index 2 becomes month 03.
		assertEquals("1990-03-05", saved.getString("bornDate"));
		assertEquals("Barcelona", saved.getString("province"));
		assertTrue(saved.getJSONObject("interests").getBoolean("Viajes"));
		assertEquals("Los datos de tu perfil han sido guardados.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void datosTakesABirthDateTheProfileLacks() throws Exception {
		// The birth date is removed before `open` starts the app, so the form loads without it.
		profile().remove("bornDate");
		View root = root(open("Mis datos personales", DatosActivity.class));
		runUntil(findButton(root, "Guardar")::isEnabled);
		EditText born = field(root, "Mi fecha de nacimiento es:");
		assertEquals("", born.getText().toString());

		pickDate(born, 1990, 2, 5);
		assertEquals("05/03/1990", born.getText().toString());
	}

	@Test
	public void contactoSavesTheSwitchesWithNoNotificationsExclusive() throws Exception {
		ContactoActivity contacto = open("Preferencias de contacto", ContactoActivity.class);
		View root = root(contacto);
		View save = findButton(root, "Guardar");
		runUntil(save::isEnabled);
		CheckBox push = (CheckBox) findText(root, "Por notificaciones Android"), mail = (CheckBox) findText(root, "Por correo electrónico"),
				sms = (CheckBox) findText(root, "Por SMS"), none = (CheckBox) findText(root, "No quiero recibir notificaciones");
		// The initial switch states come from the profile.
		assertTrue(push.isChecked() && !mail.isChecked() && sms.isChecked() && !none.isChecked());

		tap(none);
		// Checking "no notifications" clears the other three and then disables itself.
		assertFalse(push.isChecked() || mail.isChecked() || sms.isChecked());
		assertFalse(none.isEnabled());
		tap(mail);
		// Checking any channel unchecks "no notifications" and enables it again.
		assertFalse(none.isChecked());
		assertTrue(none.isEnabled());

		tap(save);
		runUntil(contacto::isFinishing);
		JSONObject saved = profile();
		assertFalse(saved.getBoolean("notificacionesApppush"));
		assertTrue(saved.getBoolean("notificacionesEmail"));
		assertFalse(saved.getBoolean("notificacionesSms"));
		assertEquals("Tu configuración de preferencias de contacto ha sido guardada.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bajaUnsubscribesAndClosesWithItsMessage() throws Exception {
		BajaActivity baja = open("Darme de baja", BajaActivity.class);
		tap(findButton(root(baja), "Darme de baja"));
		AlertDialog dialog = dialog();
		// By the time the dialog shows, the server state records the unsubscription and its event.
		assertTrue(server.state().optBoolean("dismissed"));
		assertTrue(server.state().optJSONArray("events").toString().contains("FLLLOY"));
		assertNotNull(findText(root(dialog), "Tu cuenta ha sido dada de baja"));
		accept(dialog);
		// Accepting the final dialog closes the screen.
		assertTrue(baja.isFinishing());
	}

	static JSONObject profile() throws Exception {
		return server.state().getJSONObject("profile");
	}

	/** Opens the section of Perfil and the screen behind its button. */
	static <T extends Activity> T open(String section, Class<T> type) {
		MainDrawerActivity main = startApp();
		View root = root(main);
		MainDrawerActivity.selectTab(MainDrawerActivity.accountTab);
		// Idling builds the account tab before its section is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		tap(root, section);
		// The unsubscribe section's button shares the section's title; the other sections open
		// through "Modificar datos".
		tap(findButton(root, section.equals("Darme de baja") ? section : "Modificar datos"));
		return show(type, nextStartedActivity());
	}
}
