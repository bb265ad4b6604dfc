/*
 * Toggles a notification's important flag when its flag icon is tapped. The item's flag is flipped
 * and the row rebound at once, before any reply. Then a ToggleImportanceRequest is sent, and
 * FlagToggleCallback restores the old value if the server reports an error. General notifications
 * are never toggled; a message is shown instead.
 */
package com.fs.psm.android.ui.notifications;

import android.app.Activity;
import android.view.View;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.model.request.ToggleImportanceRequest;
import com.fs.psm.android.offers.Notification2;
import com.fs.psm.android.ui.dialog.MessageUtils;

class FlagClickListener implements View.OnClickListener {
	final NotificationView view;

	FlagClickListener(NotificationView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		final Notification2 item = (Notification2) view.getItem();
		if (item.isGeneral()) {
			// can't be flagged
			MessageUtils.showDetailed(view.getContext(), null, "La notificación es general", null);
		} else {
			MessageUtils.showMessage(view.getContext(), null, "Guardando...");

			// Saved before flipping so the callback can restore exactly this value on a server
			// error.
			boolean wasFlagged = item.isImportant();
			item.setImportant(!item.isImportant());
			try {
				view.bindNotification(item);
			} catch (Exception ex) {}

			PsmApplication app = PsmApplication.getInstance((Activity) view
					.getContext());
			ToggleImportanceRequest request = new ToggleImportanceRequest(app, view
					.getContext(), item);
			app.getDefaultJsonCache().execute(request, new ActionHandler(view.getContext()), new FlagToggleCallback(this, item, wasFlagged));
		}
	}
}
