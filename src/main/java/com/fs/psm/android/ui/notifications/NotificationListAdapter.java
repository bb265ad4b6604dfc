/*
 * Swipe-to-dismiss list of notifications built on ListViewPullBase, with each row a
 * NotificationView. Only notifications that are neither general nor flagged important can be
 * dismissed. Dismissing removes the row at once and then sends a DropNotificationRequest, whose
 * DeleteRollbackCallback reinserts the item if the server fails.
 */
package com.fs.psm.android.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.a.a.b.c.list.ListViewPullBase;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.ActionHandler;
import com.fs.psm.android.model.request.DropNotificationRequest;
import com.fs.psm.android.offers.Notification2;
import com.fs.psm.android.ui.ViewFactory;

public class NotificationListAdapter extends ListViewPullBase {

	public NotificationListAdapter(Context context) {
		super(context);
		setDivider(new ColorDrawable(ViewFactory.getDividerColor()));
		setDividerHeight(ViewFactory.getDividerThickness(context));
	}

	@Override
	public AdapterItemView createItemView(int pos, Object item, ViewGroup parent) {
		return new NotificationView(getContext());
	}

	@Override
	protected boolean canDismiss(int pos) {
		// Returns false for a missing item, a general notification or a flagged one. For example,
		// an unflagged non-general notification returns true.
		Notification2 notification = (Notification2) getItemAtPosition(pos);
		if (notification == null)
			return false;
		if (notification.isGeneral())
			return false;
		return !notification.isImportant();
	}

	@Override
	protected void dismissItem(int pos) {
		Notification2 item = (Notification2) getItemAtPosition(pos);
		// The row leaves the list before the request is sent, so the list updates without waiting;
		// pos is passed on for a possible rollback.
		getItemAdapter().remove(item);
		getItemAdapter().notifyDataSetChanged();

		Toast.makeText(getContext(), "Eliminando...", Toast.LENGTH_SHORT).show();
		PsmApplication app = PsmApplication.getInstance((Activity) getContext());
		DropNotificationRequest request = new DropNotificationRequest(app,
				getContext(), item);
		app.getDefaultJsonCache().execute(request, new ActionHandler(getContext()), new DeleteRollbackCallback(this, item, pos));
	}
}
