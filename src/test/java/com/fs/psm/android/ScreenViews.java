/*
 * Static helpers that let Robolectric tests read and drive a screen as a user would. They walk a
 * view tree depth first to collect views by type; when only shown views are wanted, any view that
 * is not VISIBLE cuts off its whole subtree. The results are then matched by text, content
 * description or adapter item, and acted on through clicks, item clicks, synthetic touch streams
 * or dialog buttons. Every action ends by idling the main looper, some for a span of virtual time,
 * so posted work runs before the test reads the screen again. The dialog helpers read
 * Robolectric's record of every dialog shown during the test, not only the current one.
 */
package com.fs.psm.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fs.psm.android.offers.Brand;
import com.fs.ui.adapter.AdapterItemView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests see and do on a screen, as a user would: the views and texts shown, taps, gestures
 * and dialogs. A view is shown when it and every view above it are visible.
 */
public final class ScreenViews {
	private ScreenViews() {
	}

	/**
	 * The decor view is the top of the window's tree, so searches from it also reach the toolbar
	 * and its action items, not only the content view.
	 */
	public static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/**
	 * A dialog's views live in its own window, so they never appear under an activity's root and
	 * must be searched from here.
	 */
	public static View root(Dialog dialog) {
		return dialog.getWindow().getDecorView();
	}

	/** The views of the type in the tree, shown or not, depth first. */
	public static <T extends View> List<T> allViews(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, false, found);
		return found;
	}

	/** The shown views of the type in the tree, depth first. */
	public static <T extends View> List<T> shownViews(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, true, found);
		return found;
	}

	/**
	 * Pre-order recursion adds a view before its children, which gives the screen order the text
	 * helpers rely on. With shownOnly, an INVISIBLE or GONE view returns before its children are
	 * visited. That is how "every view above it is visible" holds without checking parents.
	 */
	private static <T extends View> void collect(View view, Class<T> type, boolean shownOnly, List<T> found) {
		if (shownOnly && view.getVisibility() != View.VISIBLE) {
			return;
		}
		// isInstance also accepts subclasses, so View.class collects every view in the tree.
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, shownOnly, found);
			}
		}
	}

	/** The first shown view that matches, depth first, or null. */
	public static View find(View root, Predicate<View> match) {
		// The full list of shown views is built before any test runs, so the whole tree is walked
		// even when the first view matches.
		for (View view : shownViews(root, View.class)) {
			if (match.test(view)) {
				return view;
			}
		}
		return null;
	}

	/** The shown text view whose text is the given one, or null. */
	public static TextView findText(View root, String text) {
		// The match is exact, case and spaces included. getText() is a CharSequence, so it is
		// turned into a String before equals.
		return (TextView) find(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
	}

	/** The shown text view whose text contains the given one, or null. */
	public static TextView findTextContaining(View root, String text) {
		return (TextView) find(root, view -> view instanceof TextView && ((TextView) view).getText().toString().contains(text));
	}

	/** The shown button that reads the text, or null. */
	public static Button findButton(View root, String text) {
		return (Button) find(root, view -> view instanceof Button && text.equals(((Button) view).getText().toString()));
	}

	/** Runs the app until the text shows; its text view. */
	public static TextView waitForText(View root, String text) {
		// AppTestCase.runUntil keeps the app running until the lambda holds. The view is looked up
		// again afterwards because the lambda only reports whether it is present.
		AppTestCase.runUntil(() -> findText(root, text) != null);
		return findText(root, text);
	}

	/** The texts of the shown text views, each after a "|". */
	public static String texts(View root) {
		// Texts "A" and "B" give "|A|B". An empty text still adds a bare "|", so tests can match a
		// whole text by putting bars around it.
		StringBuilder texts = new StringBuilder();
		for (TextView view : shownViews(root, TextView.class)) {
			texts.append('|').append(view.getText());
		}
		return texts.toString();
	}

	/** The texts of the shown text views that have one, in screen order. */
	public static List<String> nonEmptyTexts(View root) {
		List<String> texts = new ArrayList<String>();
		for (TextView view : shownViews(root, TextView.class)) {
			if (view.getText().length() > 0) {
				texts.add(view.getText().toString());
			}
		}
		return texts;
	}

	/** Clicks the view and lets the main looper run. */
	public static void click(View view) {
		// performClick calls the listener at once. Idling then runs whatever the listener posted
		// to the main looper, such as starting an activity or updating views.
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the view as a finger does: the click goes to it or to the nearest clickable view around it, which must be enabled. */
	public static void tap(View view) {
		View target = view;
		// Climbs towards the root until a clickable view is found, so a text inside a clickable
		// row clicks the row. If none is clickable, the loop stops at the topmost View and that
		// one is clicked.
		while (!target.isClickable() && target.getParent() instanceof View) {
			target = (View) target.getParent();
		}
		// performClick by itself would still run a disabled view's listener, so this assertion
		// limits taps to what a finger could do.
		assertTrue("enabled", target.isEnabled());
		click(target);
	}

	/** Taps the shown text, or the shown view (an action item) that the text describes. */
	public static void tap(View root, String text) {
		// A view matches on either its exact text or its content description, so icon-only action
		// items such as "favorito" are found by their description.
		View view = find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())
				|| text.equals(String.valueOf(v.getContentDescription())));
		assertNotNull("no \"" + text + "\" on screen", view);
		tap(view);
	}

	/** The row of a list or grid that holds the view. */
	public static View rowOf(View view) {
		// The view must sit inside an AdapterView. The loop climbs until the parent is one and
		// returns that direct child, which is the row the adapter built.
		while (!(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** Taps the row of a list or grid that holds the view, as a finger on it does. */
	public static void tapRow(View view) {
		View row = rowOf(view);
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		// getPositionForView maps the row back to its adapter position. performItemClick then
		// calls the item click listener with that position and the adapter's id for it, as a real
		// tap on the row would.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row of the list, shown or not (a closed drawer's), whose item reads the title, as its adapter builds it. */
	public static void tapDrawerRow(View root, String title) {
		// Every ListView is searched, hidden ones too, because a closed drawer's list is not
		// shown. Items are compared through String.valueOf, so an item must print as its title to
		// be found.
		for (ListView list : allViews(root, ListView.class)) {
			for (int position = 0; position < list.getCount(); position++) {
				if (title.equals(String.valueOf(list.getItemAtPosition(position)))) {
					// The adapter builds a fresh row view for the click, and the position is
					// passed as the id as well. Idling for one second then lets delayed work
					// posted by the click run.
					list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
					return;
				}
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** The shown row or cell of a list or grid whose item passes the test, or null. */
	public static AdapterItemView findItem(View root, Predicate<Object> test) {
		// Cells whose item is still null are skipped, so the predicate never receives null.
		for (AdapterItemView view : shownViews(root, AdapterItemView.class)) {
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
		// Cells inside an AdapterView go through its item click listener. Any other item view is
		// clicked directly.
		if (view.getParent() instanceof AdapterView) {
			tapRow(view);
		} else {
			click(view);
		}
	}

	/** The test of findItem and tapItem for the brand of that name. */
	public static Predicate<Object> brandNamed(String name) {
		// Items that are not brands never match, so the predicate can run over mixed lists.
		return item -> item instanceof Brand && name.equals(((Brand) item).getName());
	}

	/** The field under the label (a shown text that contains the given one). */
	public static EditText field(View root, String label) {
		TextView shown = findTextContaining(root, label);
		assertNotNull("no \"" + label + "\" on screen", shown);
		// Only the label's parent is searched, so the field must share that parent with its label.
		// The result is null when no shown EditText is there.
		return (EditText) find((View) shown.getParent(), view -> view instanceof EditText);
	}

	public static void type(View root, String label, String value) {
		// Replaces the whole text with setText, which text watchers see, without any focus change
		// or key events.
		field(root, label).setText(value);
	}

	/** The action bar's item with the title, once the main looper has rebuilt the menu; or null. */
	public static MenuItem menuItem(Activity activity, String title) {
		// Idling first lets an invalidated options menu be rebuilt before it is read. Only the
		// first Toolbar in the tree is read, and get(0) requires the screen to have one.
		shadowOf(Looper.getMainLooper()).idle();
		Menu menu = allViews(root(activity), Toolbar.class).get(0).getMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
				return menu.getItem(i);
			}
		}
		return null;
	}

	/** Taps the action bar item with the title. */
	public static void tapMenuItem(Activity activity, String title) {
		((MenuItemImpl) menuItem(activity, title)).invoke();
		// Idles after invoke so that the work the item's action posts finishes before the test
		// goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the view with the resource id name (as the search view's own buttons). */
	public static void clickById(View root, String idName) {
		// The id is looked up by name in the app's package, for views whose ids the tests cannot
		// reference directly. The view must exist, since its click is not guarded.
		click(root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName())));
	}

	/** Drags the view from its top down past its height and lets go, as a pull to refresh. */
	public static void pullDown(View view) {
		// All events share one time, and x is the view's middle. end is 10 plus three times the
		// height; for a 640-pixel view that is 1930. Moves step 40 pixels from y = 10 up to end,
		// so the drag runs well past the view before the release. Two seconds of idling then let
		// delayed work after the release run.
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		int end = 10 + view.getHeight() * 3;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (int y = 10; y <= end; y += 40) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, end, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Swipes the row of the list to the right, past half the list's width. */
	public static void swipeRight(ListView list, View row) {
		// The finger starts 10 pixels in from the row's left edge and halfway down it, in screen
		// coordinates sent to the list. Ten moves 10 ms apart each add 8% of the list's width,
		// reaching 80% at the last one. The release at 110 ms is also at 80%; on a 1000-pixel list
		// the finger goes from x+80 to x+800.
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

	/** Touches the date field and picks the date (month from 0) in the dialog it opens. */
	public static void pickDate(EditText field, int year, int month, int day) {
		long t = SystemClock.uptimeMillis();
		// A down and up at (5, 5), 50 ms apart, go through the field's touch handling, which opens
		// the picker. The dialog is then taken as the latest one Robolectric recorded, so it must
		// be a DatePickerDialog. accept presses its positive button to deliver the date.
		field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		field.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		accept(dialog);
	}

	/** The alert dialog on screen, once one shows. */
	public static AlertDialog dialog() {
		// Waits until the latest alert dialog is showing. An older dismissed one does not count,
		// but a newer one replaces it as the latest.
		AppTestCase.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static String message(AlertDialog dialog) {
		// String.valueOf turns a dialog without a message into "null".
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	/** The messages of every alert dialog shown so far, the newest last. */
	public static List<String> messages() {
		List<String> messages = new ArrayList<String>();
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown instanceof AlertDialog) {
				messages.add(message((AlertDialog) shown));
			}
		}
		return messages;
	}

	/** The texts of every dialog shown so far. */
	public static String dialogTexts() {
		StringBuilder texts = new StringBuilder();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Appends texts() for each dialog's window, dismissed ones included, so a text matched
			// here may come from any dialog of the test.
			texts.append(texts(root(dialog)));
		}
		return texts.toString();
	}

	/** Presses the dialog's accept button. */
	public static void accept(AlertDialog dialog) {
		// getButton gives the positive button only once the dialog has been shown, which is why
		// callers take dialogs from dialog() or after they open.
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
	}

	/** Presses the dialog's negative button. */
	public static void decline(AlertDialog dialog) {
		click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
	}
}
