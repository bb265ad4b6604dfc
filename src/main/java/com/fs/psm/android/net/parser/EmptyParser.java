/*
 * Response parser for calls whose body carries nothing to extract: parseData ignores the JSON and
 * yields null as the data.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyParser extends BaseResponse {

	public EmptyParser(BaseRequest request, JSONObject json) throws JSONException {
		super(request, json);
	}

	@Override
	protected Object parseData(JSONObject json) {
		return parseEmpty(json);
	}

	/**
	 * Declared as Void, so null is the only value it can return.
	 */
	protected Void parseEmpty(JSONObject json) {
		return null;
	}

}
