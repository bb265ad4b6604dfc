/*
 * After a list reply, checks the adapter rather than the incoming data and reacts when it holds no
 * items. With a context it shows a dialog that runs onEmpty on dismiss; without one it runs
 * onEmpty directly. In a chain it must come after the handler that fills the adapter, so the check
 * sees the new contents.
 */
package com.fs.psm.android.api;

import android.content.Context;

import com.fs.ui.adapter.ItemAdapter;
import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

import java.util.List;

/**
 * Redirecciona usuario si lista de resultados esta vacia
 */
public class EmptyListHandler extends ResultHandler {

	protected final ItemAdapter list;
	protected final Context context;
	protected final String title;
	protected final String message;
	protected final Runnable onEmpty;

	public EmptyListHandler(ItemAdapter list, Context context, String title,
			String message, Runnable onEmpty) {
		super();
		this.list = list;
		this.context = context;
		this.title = title;
		this.message = message;
		this.onEmpty = onEmpty;
	}

	@Override
	public void onData(Object data) {
		handleList((List<?>) data);
	}

	public void handleList(List<?> data) {
		if (list.isEmpty()) {
			if (context == null) {
				onEmpty.run();
			} else {
				HtmlAlertDialog
						.showWithCallback(context, title, message, onEmpty);
			}
		}
	}

}
