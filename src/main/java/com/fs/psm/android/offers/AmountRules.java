/*
 * Reads amount-generation rules from JSON: an offline flag, a duration and a list of Double
 * amounts. The amounts may arrive as an array or as an object whose values are the amounts. The
 * first form found fills the list, and an absent field leaves it empty, never null.
 */
package com.fs.psm.android.offers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmountRules {

	protected boolean offline;
	protected int duration;
	protected List amountTypes;

	public AmountRules(JSONObject data) throws JSONException {
		this.parse(data);
	}

	public List getAmountTypes() {
		return this.amountTypes;
	}

	/**
	 * getBoolean and getInt throw when offline or duration is missing; the list branches run only
	 * while amountTypes is null, so a second parse on the same instance keeps the first list.
	 */
	public void parse(JSONObject data) throws JSONException {
		this.offline = data.getBoolean("offline");
		this.duration = data.getInt("duration"); 
		// the amounts may come either as an array or as an object of named values
		if (this.amountTypes == null) {
			JSONArray amountsJsonArray = data.optJSONArray("typesOfAmountToGenerate");
			if ((amountsJsonArray != null) && (amountsJsonArray.length() > 0 )) {
				this.amountTypes = new ArrayList();
				for (int i = 0; i < amountsJsonArray.length(); i++) {
					final double amount = amountsJsonArray.getDouble(i);
					this.amountTypes.add(Double.valueOf(amount));
				}
			}
		}
		if (this.amountTypes == null) {
			final JSONObject amountsJson = data.optJSONObject("typesOfAmountToGenerate");
			JSONArray names = (amountsJson != null) ? amountsJson.names() : null;
			if (names != null) {
				this.amountTypes = new ArrayList();
				for (int i = 0; i < names.length(); i++) {
					final String text = names.getString(i);
					final double amount = amountsJson.getDouble(text);
					this.amountTypes.add(Double.valueOf(amount));
				}
			}
		}
		if (this.amountTypes == null) {
			this.amountTypes = new ArrayList();
		}
	}
}
