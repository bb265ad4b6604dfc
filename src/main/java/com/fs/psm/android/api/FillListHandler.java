/*
 * Pads the adapter up to count entries with one item parsed from the reply's dummy object. The
 * same dummy instance fills each missing slot, and nothing happens when the reply has no dummy.
 */
package com.fs.psm.android.api;

import com.fs.ui.adapter.ItemAdapter;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

/**
 * Si la lista no llega a un minimo, rellena con dummy-data
 * 
 */
public class FillListHandler extends ResultHandler {

	protected final ItemAdapter list;
	protected final int count;

	public FillListHandler(ItemAdapter list, int count) {
		super();
		this.list = list;
		this.count = count;
	}

	@Override
	public void onData(Object data) throws ParseException, JSONException {
		fillList((List<?>) data);
	}

	public void fillList(List<?> data) throws ParseException, JSONException {
		Object dummy = getListResponse().parseDummy();
		if (dummy != null) {
			// With count 5 and 2 items already present, three copies of the dummy are added; a
			// list at or above count is left as is.
			while (list.getCount() < count) {
				list.add(dummy);
			}
		}
	}

}
