/*
 * Holds a representation parsed from JSON: a required numeric id plus an optional code, type,
 * register URL and extra text, each empty rather than null when absent.
 */
package com.fs.psm.android.offers;

import org.json.JSONException;
import org.json.JSONObject;

public class Representation {
	protected int numericId;
	protected String code;
	protected String representationType;
	protected String registerUrl;
	protected String extra;

	public Representation(JSONObject data) throws JSONException {
		this.parse(data);
	}

	public String getCode() {
		return this.code;
	}

	public void parse(JSONObject data) throws JSONException {
		// getInt throws when id is missing or cannot be read as an int.
		this.numericId = data.getInt("id");
		this.code = data.optString("code");
		this.representationType = data.optString("representationType");
		this.registerUrl = data.optString("registerUrl");
		this.extra = data.optString("extra");
	}

	public String getRepresentationType() {
		return this.representationType;
	}

	public String getRegisterUrl() {
		return this.registerUrl;
	}

	public String getExtra() {
		return this.extra;
	}
}
