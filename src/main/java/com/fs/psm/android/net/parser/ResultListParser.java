/*
 * Converts each object of a response's keyed list into a Notification2. Its parseList override
 * only delegates to ListResponse and returns that list unchanged.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.ListResponse;
import com.fs.psm.android.offers.Notification2;

import java.text.ParseException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultListParser extends ListResponse {

	public ResultListParser(BaseRequest request, JSONObject json, String key) throws JSONException {
		super(request, json, key);
	}
	
	@Override
	protected List parseList(JSONArray json) throws ParseException, JSONException {
		// The list from the base class is passed through as is, with no filtering or sorting.
		List ret = super.parseList(json);
		return ret;
	}

	@Override
	protected Object parseItem(JSONObject json) throws ParseException, JSONException {
		return parseResult(json);
	}

	/**
	 * Builds a new Notification2 per element, with no caching.
	 */
	protected Notification2 parseResult(JSONObject json) throws ParseException, JSONException {
		return new Notification2(json);
	}
}
