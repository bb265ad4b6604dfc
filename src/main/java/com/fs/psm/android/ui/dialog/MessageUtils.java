/*
 * Shows a message either as a Toast or as an HtmlAlertDialog with an OK callback. A null title, or
 * useDialogs set to true, chooses the Toast.
 */
package com.fs.psm.android.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class MessageUtils {

	/**
	 * When true, every message goes to a Toast instead of a dialog.
	 */
	static boolean useDialogs = false;

	public static void showMessage(Context context, String title, String msg) {
		showMessageThen(context, title, msg, null);
	}

	public static void showError(Context context, String title, String msg, Exception e) {
		showErrorThen(context, title, msg, e, null);
	}

	public static void showErrorThen(Context context, String title, String msg, Exception e, Runnable positive) {
		// The user sees msg alone; the exception's details go to the log.
		Log.e("MessageUtils", msg, e);
		showDetailedThen(context, title, msg, null, positive);
	}

	public static void showMessageThen(Context context, String title, String msg, Runnable positive) {

		if (useDialogs || title == null) {
			String txt = title == null ? msg : title + "\n" + msg;
			Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
			// A Toast waits for no answer, so positive runs at once; in the dialog path it runs
			// only when OK closes the dialog.
			if (positive != null)
				positive.run();
		} else {
			HtmlAlertDialog.showWithCallback(context, title, msg, positive);
		}

	}

	public static void showDetailed(Context context, String title, String msg, String verbose) {
		showDetailedThen(context, title, msg, verbose, null);
	}

	public static void showDetailedThen(Context context, String title, String msg, String verbose, Runnable positive) {
		String txt;

		if (useDialogs || title == null) {
			txt = title == null ? msg : title + "\n" + msg;
			// For title "Error", msg "Failed" and verbose "code 5", the Toast shows three lines:
			// Error, Failed and code 5. The dialog path instead shows Failed and code 5 under the
			// title Error.
			txt = verbose == null ? txt : txt + "\n" + verbose;
			Toast.makeText(context, txt, Toast.LENGTH_LONG).show();

			if (positive != null)
				positive.run();
		} else {
			txt = verbose == null ? msg : msg + "\n" + verbose;
			HtmlAlertDialog.showWithCallback(context, title, txt, positive);
		}

	}
}
