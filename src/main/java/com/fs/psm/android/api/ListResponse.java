/*
 * Reply whose data holds an array under listKey; parseData turns each element into an item through
 * the subclass's parseItem. Elements for which parseItem returns null are dropped, and a missing
 * array gives an empty list rather than null. parseDummy reads an optional dummy object from the
 * same data for list padding.
 */
package com.fs.psm.android.api;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ListResponse extends BaseResponse {

	protected String listKey;

	public ListResponse(BaseRequest request, JSONObject result, String listKey)
			throws JSONException {
		super(request, result);
		this.listKey = listKey;
	}

	@Override
	protected Object parseData(JSONObject data) throws ParseException,
			JSONException {
		return parseListOf(data);
	}

	protected List<Object> parseList(JSONArray array) throws ParseException,
			JSONException {
		List<Object> list = new ArrayList<Object>();
		if (array != null) {
			for (int j = 0; j < array.length(); j++) {
				// getJSONObject throws when an element is not an object, which aborts the whole
				// list.
				Object item = parseItem(array.getJSONObject(j));
				if (item != null) {
					list.add(item);
				}
			}
		}
		return list;
	}

	protected List<Object> parseListOf(JSONObject obj) throws ParseException,
			JSONException {
		return parseList(extractArray(obj));
	}

	protected JSONArray extractArray(JSONObject json) {
		return json.optJSONArray(listKey);
	}

	protected abstract Object parseItem(JSONObject json) throws ParseException,
			JSONException;

	public Object parseDummy() throws ParseException, JSONException {
		// Requires data to be a JSONObject, as parse does.
		JSONObject data = (JSONObject) getData();
		JSONObject dummy = data.optJSONObject("dummy");
		if (dummy != null) {
			return parseItem(dummy);
		}
		return null;
	}

}
