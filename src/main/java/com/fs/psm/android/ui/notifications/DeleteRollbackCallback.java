/*
 * Handles the reply to a notification delete request. Success data passes straight to the base
 * handler. On a server error the removed notification is put back into the list adapter at the
 * index it had before.
 */
package com.fs.psm.android.ui.notifications;

import com.fs.psm.android.api.BaseResponseHandler;
import com.fs.psm.android.api.ServerException;
import com.fs.psm.android.offers.Notification2;

import java.text.ParseException;

import org.json.JSONException;

class DeleteRollbackCallback extends BaseResponseHandler {
	final NotificationListAdapter listAdapter;
	private final Notification2 item;
	private final int position;

	DeleteRollbackCallback(NotificationListAdapter listAdapter, Notification2 item, int position) {
		this.listAdapter = listAdapter;
		this.item = item;
		this.position = position;
	}

	public void handleResult(Void empty) throws ParseException, JSONException {
		super.onData(empty);
	}

	@Override
	public void onData(Object data) throws ParseException, JSONException {
		handleResult((Void) data);
	}

	@Override
	public void onServerError(ServerException ex) {
		super.onServerError(ex);
		// position is the index the item had when NotificationListAdapter.dismissItem removed it,
		// so the row returns to the same place.
		listAdapter.getItemAdapter().insert(item, position);
	}
}
