package com.fs.psm.android;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.function.Predicate;

import org.robolectric.shadows.ShadowDialog;

/** Looks at a window as a user does: the texts shown, and the view that answers a tap on a text. */
public final class ScreenViews {
	private ScreenViews() {
	}

	public static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/** The shown texts of the tree, each after a "|". */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			sb.append('|').append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}

	/** The first shown view that matches, depth first. */
	public static View find(View view, Predicate<View> match) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (match.test(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static TextView text(View root, String text) {
		return (TextView) find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
	}

	/** Taps the text (or the action item with that title): the nearest view up from it that listens. */
	public static void tap(View root, String text) {
		View view = find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())
				|| text.equals(String.valueOf(v.getContentDescription())));
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** The row of a list that shows the text. */
	public static View row(View root, String text) {
		View row = text(root, text);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		return row;
	}

	/** Taps the row of a list that shows the text. */
	public static void tapRow(View root, String text) {
		View row = row(root, text);
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), row.getId());
	}

	/** The texts of every dialog shown so far. */
	public static String dialogTexts() {
		StringBuilder sb = new StringBuilder();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			sb.append(texts(dialog.getWindow().getDecorView()));
		}
		return sb.toString();
	}
}
