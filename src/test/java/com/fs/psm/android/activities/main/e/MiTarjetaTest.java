/*
 * Checks the balance card fragment by hosting it in `MiTarjetaHost`, an activity defined here for
 * the test, after `startApp` has loaded the app's session and data. The test waits for the balance
 * text and then uses the card's three actions in turn: the help icon's dialog, the pay action's
 * unavailable dialog and the action that starts `SumarActivity`. Each dialog is accepted before
 * the next tap, so `dialog()` always returns the one just opened.
 */
package com.fs.psm.android.activities.main.e;

import static com.fs.psm.android.ScreenViews.accept;
import static com.fs.psm.android.ScreenViews.click;
import static com.fs.psm.android.ScreenViews.dialog;
import static com.fs.psm.android.ScreenViews.findTextContaining;
import static com.fs.psm.android.ScreenViews.message;
import static com.fs.psm.android.ScreenViews.root;
import static com.fs.psm.android.ScreenViews.shownViews;
import static com.fs.psm.android.ScreenViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fs.psm.android.AppTestCase;
import com.fs.psm.android.activities.main.MainDrawerActivity;
import com.fs.psm.android.activities.wallet.sumar.SumarActivity;
import com.fs.psm.android.ui.BaseActivity;
import com.fs.ui.fragment.FragmentContainer;

import org.junit.Test;

public class MiTarjetaTest extends AppTestCase {

	/**
	 * Hosts the "Mi tarjeta" tab's fragment as the app hosts a screen's fragment (a FragmentContainer
	 * in a BaseActivity): the drawer leaves the tab out after the cutoff.
	 */
	public static class MiTarjetaHost extends BaseActivity {
		@Override
		protected void onCreate(Bundle bundle) {
			super.onCreate(bundle);
			// The anonymous container supplies a new `BalanceFragment` as its only fragment.
			setContentView(new FragmentContainer(this) {
				@Override
				protected Fragment createFragment() {
					return new BalanceFragment();
				}
			});
		}
	}

	@Test
	public void cardShowsTheBalanceAndItsHelpAndOpensSumar() throws Exception {
		// The app is started first, and `main` is the context for the host's intent.
		MainDrawerActivity main = startApp();
		View root = root(show(MiTarjetaHost.class, new Intent(main, MiTarjetaHost.class)));
		// The balance arrives after the screen is built, so the test waits for its text rather
		// than checking at once.
		runUntil(() -> findTextContaining(root, "Tienes 40,50 € de saldo descuento") != null);

		// Only a card that is shown is taken.
		BalanceCardView card = shownViews(root, BalanceCardView.class).get(0);
		click(card.helpIcon);
		AlertDialog help = dialog();
		assertTrue(message(help), message(help).startsWith("Con tu tarjeta puedes sumar y gastar saldo descuento"));
		accept(help);

		tap(root, "Paga con saldo descuento");
		AlertDialog pay = dialog();
		assertTrue(message(pay), message(pay).startsWith("Esta opción aún no está disponible."));
		// Accepting dismisses the dialog, so the next tap acts on the card and not on the dialog.
		accept(pay);

		tap(root, "Suma saldo descuento");
		Intent sumar = nextStartedActivity();
		assertEquals(SumarActivity.class.getName(), sumar.getComponent().getClassName());
	}
}
