package com.fs.psm.android.activities.wallet;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.fs.psm.android.AppTestCase;
import com.fs.ui.adapter.AdapterItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** What the balance and wallet tests look at and touch on screen, as a user would. */
public final class WalletScreen {
	private WalletScreen() {
	}

	public static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/** The shown views of the given type under root, in screen order. */
	public static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (!view.isShown()) {
			return;
		}
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}

	/** The shown text view whose text contains the given text, or null. */
	public static TextView findText(View root, String text) {
		for (TextView view : all(root, TextView.class)) {
			if (view.getText().toString().contains(text)) {
				return view;
			}
		}
		return null;
	}

	public static TextView text(View root, String text) {
		TextView view = findText(root, text);
		assertNotNull("no \"" + text + "\" on screen", view);
		return view;
	}

	/** The field under the label. */
	public static EditText field(View root, String label) {
		ViewGroup column = (ViewGroup) text(root, label).getParent();
		return (EditText) column.getChildAt(1);
	}

	public static void type(View root, String label, String value) {
		field(root, label).setText(value);
	}

	public static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the text: the click goes to the text or to the row around it that listens for it. */
	public static void click(View root, String text) {
		View view = text(root, text);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		click(view);
	}

	/** The shown row or cell of a list or grid whose item passes the test, or null. */
	public static AdapterItemView findItem(View root, Predicate<Object> test) {
		for (AdapterItemView view : all(root, AdapterItemView.class)) {
			if (view.getItem() != null && test.test(view.getItem())) {
				return view;
			}
		}
		return null;
	}

	/** Taps the row or cell of the item, in a list or a grid. */
	public static void tapItem(View root, Predicate<Object> test) {
		AdapterItemView view = findItem(root, test);
		assertNotNull("no such item on screen", view);
		if (view.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int position = list.getPositionForView(view);
			list.performItemClick(view, position, list.getItemIdAtPosition(position));
			shadowOf(Looper.getMainLooper()).idle();
		} else {
			click(view);
		}
	}

	/** The dialog on screen, once one shows. */
	public static AlertDialog dialog() {
		AppTestCase.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	/** The messages of every dialog shown so far, the newest last. */
	public static List<String> messages() {
		List<String> messages = new ArrayList<String>();
		for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown instanceof AlertDialog) {
				messages.add(message((AlertDialog) shown));
			}
		}
		return messages;
	}

	/** Presses the dialog's accept button. */
	public static void accept(AlertDialog dialog) {
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
	}
}
