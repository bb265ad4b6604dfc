/*
 * Turns failed responses into user-facing reactions. Transport, JSON and other exceptions show a
 * fixed error dialog, while server errors run the action list carried by the ServerException.
 * runActions consumes actions in order. A showMessage action stops the loop and hands the
 * remaining actions to an ActionRunnable, which resumes them when the dialog is dismissed, so a
 * list like [showMessage, close] shows the message first and closes only afterwards. onServerError
 * must set serverError before runActions reaches a showMessage action, because that action reads
 * its message and severity from it.
 */
package com.fs.psm.android.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.fs.barcode.cache.CacheException;
import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

import java.net.HttpURLConnection;
import java.util.Arrays;

import org.json.JSONException;

/**
 * Handlers por defecto para gestionar vistas comunes en cada respuesta de
 * servicio Muestra dialogo HTML con mensaje navegable Ejecuta acciones por
 * defecto
 * 
 */
public class ActionHandler extends BaseResponseHandler {

	/**
	 * Last server error received; showMessage actions read their message and severity from it.
	 */
	protected ServerException serverError;
	protected Context context;
	protected String defaultMessage;

	public ActionHandler(Context context) {
		super();
		this.context = context;
		// Used as the dialog title for every message this handler shows.
		this.defaultMessage = "Club Ejemplo"; 
	}

	public void closeActivity() {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	@Override
	public void onApiError(CacheException ce) {
		super.onApiError(ce);
		// Redirect codes 302 and 303 pass silently; every other code shows the error dialog with
		// the exception class, its message and the RC code.
		switch (ce.getCode()) {
		case HttpURLConnection.HTTP_MOVED_TEMP:
		case HttpURLConnection.HTTP_SEE_OTHER:
			break;
		default:
			showMessage(
					"Se ha producido un error en el acceso a los datos."
							+ "\n" + ce.getClass().getSimpleName() + "\n"
							+ ce.getMessage() + "\nRC=" + ce.getCode(),
					"exception", null);
		}
	}

	@Override
	public void onServerError(ServerException e) {
		super.onServerError(e);
		serverError = e;
		runActions(e.getActions());
	}

	@Override
	public void onException(Exception ex) {
		super.onException(ex);
		showMessage("Se ha producido un error en el acceso a los datos."
				+ "\n" + ex.getClass().getSimpleName() + "\n" + ex.getMessage(),
				"exception", null);
	}

	/**
	 * The given actions run through ActionRunnable once the dialog is dismissed; with null actions
	 * the callback runs nothing.
	 */
	public void showMessage(String message, String severity, String[] actions) {
		HtmlAlertDialog.showWithCallback
			(context, defaultMessage, message, new ActionRunnable(this, actions));
	}

	@Override
	public void onJsonError(JSONException jle) {
		super.onJsonError(jle);
		showMessage("Se ha producido un error en el acceso a los datos."
				+ "\n" + jle.getClass().getSimpleName() + "\n" + jle.getMessage(),
				"exception", null);
	}

	protected void runActions(String[] actions) {
		while (actions != null && actions.length > 0) {
			String actionName = actions[0];
			// Pops the head by copying the tail, so each pass shortens the array by one and the
			// loop ends when it is empty.
			actions = Arrays.copyOfRange(actions, 1, actions.length);
			if ("showMessage".equals(actionName)) {
				// Breaks here because the rest of the list is deferred to the dialog's dismissal;
				// with [showMessage, close], close runs only after the user dismisses the dialog.
				showMessage(serverError.getMessage(), serverError.getSeverity(), actions);
				break;
			}
			if ("close".equals(actionName)) {
				// cerrar activity actual
				closeActivity();
			}
			// close and kill do not break, so later actions in the list still run in the same
			// pass.
			if ("kill".equals(actionName)) {
				this.exitApp();
			}
			// update ends processing, and any actions after it are dropped.
			if ("update".equals(actionName)) {
				// abrir la ficha de la app en la tienda
				this.openStore();
				break;
			}
		}
	}

	public void exitApp() {
		// Schedules the kill one second later on the calling thread's looper; new Handler()
		// requires that thread to have a Looper.
		new Handler().postDelayed(new RestartRunnable(this), 1000L);
	}

	public void openStore() {
		Activity act = null;
		// Does nothing when the context is not an Activity, since startActivityForResult needs
		// one.
		if (context instanceof Activity) {
			act = (Activity) context;

			try {
				act.startActivityForResult(
						new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id="
										+ "com.fs.loyalty.android")),
						1919112242);
			} catch (ActivityNotFoundException anfe) {
				// When no app handles the market: scheme, this retries with the store's web
				// address, using the same request code.
				act.startActivityForResult(
						new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ "com.fs.loyalty.android")),
						1919112242);
			}

		}

	}

}
