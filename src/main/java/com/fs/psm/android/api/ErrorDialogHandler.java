package com.fs.psm.android.api;

import android.content.Context;

import com.fs.barcode.StringUtils;
import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

/**
 * Shows a server error in a dialog. A server message with text replaces the fixed one, and
 * onDismiss runs when the dialog closes.
 */
public class ErrorDialogHandler extends BaseResponseHandler {

	protected final Context context;
	protected final String title;
	protected final String message;
	protected final Runnable onDismiss;

	public ErrorDialogHandler(Context context, String title, String message,
			Runnable onDismiss) {
		super();
		this.context = context;
		this.title = title;
		this.message = message;
		this.onDismiss = onDismiss;
	}

	@Override
	public void onServerError(ServerException e) {
		// servicio responde error
		super.onServerError(e);
		String errorMessage = message;
		if (!StringUtils.isEmpty(e.getMessage())) {
			// si respuesta viene con error-message
			errorMessage = e.getMessage();
		}
		// When the resulting message is null, no dialog appears and onDismiss never runs.
		if (errorMessage != null) {
			HtmlAlertDialog.showWithCallback(context, title, errorMessage,
					onDismiss);
		}
	}

}
