/*
 * Holds a brand parsed from JSON: a required brandId, optional text fields, an optional logo image
 * set, and two flags that are read only when the id is a positive number.
 */
package com.fs.psm.android.offers;

import com.fs.barcode.JsonUtils;
import com.fs.barcode.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Brand {
	private String brandId;
	private String name;
	private String description;
	private String slogan;
	private ImageSet logo;

	private boolean canUseSd;
	private boolean canGetSd;

	public Brand(JSONObject data) throws JSONException {
		this.parse(data);
	}

	public String getName() {
		return this.name;
	}

	public void parse(JSONObject data) throws JSONException {
		this.brandId = data.getString("brandId"); 
		// optString yields an empty string, not null, when the key is absent.
		this.name = data.optString("name");
		this.description = data.optString("description");
		this.slogan = data.optString("slogan");
		
		if (data.has("logo")) {
			JSONObject logoJson = data.getJSONObject("logo");
			this.logo = new ImageSet(logoJson);
		}
		
		// getBrandIdNumber parses brandId with Integer.parseInt, so a non-numeric id throws
		// NumberFormatException here; with an id of "0" both flags stay false.
		if (this.getBrandIdNumber() > 0) {
			this.canUseSd = JsonUtils.optBoolean(data, "canUseSD");
			this.canGetSd = JsonUtils.optBoolean(data, "canGetSD");
		}
	}

	public String getDescription() {
		return this.description;
	}

	public ImageSet getLogo() {
		return this.logo;
	}
	
	public boolean isCanUseSd() {
		return this.canUseSd;
	}
	
	public boolean isCanGetSd() {
		return this.canGetSd;
	}

	public int getBrandIdNumber() {
		return StringUtils.isEmpty(this.brandId) ? 0 : Integer.parseInt(this.brandId);
	}
}
