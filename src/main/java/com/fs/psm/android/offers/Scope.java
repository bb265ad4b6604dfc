/*
 * A CodedText whose code comes from the required "ambitoId" field; it can also be built directly
 * from a code and text pair.
 */
package com.fs.psm.android.offers;

import org.json.JSONException;
import org.json.JSONObject;

public class Scope extends CodedText {

	public Scope(String code, String text) {
		super(code, text);
	}

	public Scope(JSONObject data) throws JSONException {
		this.parse(data);
	}

	@Override
	public void parse(JSONObject data) throws JSONException {
		super.parse(data);
		this.code = data.getString("ambitoId");
	}
}
