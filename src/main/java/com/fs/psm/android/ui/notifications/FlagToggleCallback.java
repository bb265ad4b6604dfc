/*
 * Undoes an optimistic flag toggle when the server rejects it. The saved value is put back on the
 * notification, and the row is rebound only if it still shows that notification. A successful
 * reply changes nothing here.
 */
package com.fs.psm.android.ui.notifications;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.Notification2;

class FlagToggleCallback extends BaseResponseHandler {
	final FlagClickListener listener;
	private final Notification2 notification;
	private final boolean wasFlagged;

	FlagToggleCallback(FlagClickListener listener, Notification2 notification, boolean wasFlagged) {
		this.listener = listener;
		this.notification = notification;
		this.wasFlagged = wasFlagged;
	}

	public void handleResult(Void empty) {}

	@Override
	public void onData(Object data) {
		handleResult((Void) data);
	}

	@Override
	public void onServerError(ServerException ex) {
		// The model is restored even when the row was rebound, so the next time the item is shown
		// it has the pre-toggle flag.
		notification.setImportant(wasFlagged);
		// The row may show another notification by now; then it is left as it is.
		if (listener.view.getItem() == notification) {
			listener.view.bindNotification(notification);
		}
	}
}
