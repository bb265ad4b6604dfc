/*
 * A CodedText whose text comes from "text" and whose code comes from the required "categoryId"
 * field.
 */
package com.fs.psm.android.offers;

import org.json.JSONException;
import org.json.JSONObject;

public class Category extends CodedText {
	
	public Category(JSONObject data) throws JSONException {
		this.parse(data);
	}

	@Override
	public void parse(JSONObject data) throws JSONException {
		super.parse(data);
		this.code = data.getString("categoryId");
	}
}
