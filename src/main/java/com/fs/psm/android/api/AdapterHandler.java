/*
 * Feeds a parsed list reply into a view's item adapter, either appending to or replacing its
 * contents. onData casts the parsed data to a List, so this handler must only receive replies
 * whose parseData yields a list, such as ListResponse.
 */
package com.fs.psm.android.api;

import com.fs.ui.adapter.AdapterHost;
import com.fs.ui.adapter.ItemAdapter;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

public class AdapterHandler extends BaseResponseHandler {

	protected boolean append = false;
	protected final AdapterHost view;
	protected final ItemAdapter adapter;

	public AdapterHandler(AdapterHost view, boolean append) {
		super();
		this.view = view;
		// The adapter is captured once here, and every later call works on this instance.
		this.adapter = view.getItemAdapter();
		// True calls addItems and false calls setItems.
		this.append = append;
	}

	@Override
	public void onData(Object data) throws ParseException, JSONException {
		applyList((List<?>) data);
	}

	public void applyList(List<?> list) throws ParseException, JSONException {
		super.onData(list);
		if (append) {
			adapter.addItems(list);
		} else {
			adapter.setItems(list);
		}
		if (adapter.getComparator() != null) {
			// con comparator se vuelve a asignar el adapter a la vista
			view.setItemAdapter(adapter);
		}
	}

}
