/*
 * Holds a notification parsed from JSON: an id, read, important and general flags, a date, an
 * optional title and a required description. getDisplayTitle shows the title when present.
 * Otherwise it shows a fixed label for general notifications, or "Para" followed by the profile id
 * for personal ones.
 */
package com.fs.psm.android.offers;

import com.fs.barcode.JsonUtils;
import com.fs.barcode.StringUtils;
import com.fs.psm.android.PsmApplication;

import java.text.ParseException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Notification2 {
	protected int id;
	protected boolean read;
	protected boolean important;
	protected boolean general;
	protected Calendar date;
	protected String title;
	protected String description;

	public Notification2(JSONObject data) throws ParseException, JSONException {
		this.parse(data);
	}

	public int getId() {
		return this.id;
	}

	/**
	 * getInt, getBoolean and getString throw when their keys are missing, so the id, the three
	 * flags and the description are required; title falls back to an empty string.
	 */
	public void parse(JSONObject data) throws ParseException, JSONException {
		this.id = data.getInt("id");
		this.read = data.getBoolean("read");
		this.important = data.getBoolean("important");
		this.general = data.getBoolean("general");
		this.date = JsonUtils.getDate(data, "date");

		this.title = data.optString("title");
		this.description = data.getString("description");
	}

	/**
	 * @param important the important flag to set
	 */
	public void setImportant(boolean important) {
		this.important = important;
	}

	public boolean isRead() {
		return this.read;
	}

	/**
	 * @return the important flag
	 */
	public boolean isImportant() {
		return this.important;
	}

	/**
	 * @return the general
	 */
	public boolean isGeneral() {
		return this.general;
	}

	/**
	 * @return the date
	 */
	public Calendar getDate() {
		return this.date;
	}

	/**
	 * The two branches differ only in the fallback used for an empty title.
	 */
	public String getDisplayTitle() {
		String displayTitle;

		if (this.isGeneral()) {
			if (StringUtils.isEmpty(this.title)) {
				displayTitle =  "Por ser de Movistar";
			} else {
				displayTitle = this.title;
			}
		} else {
			if (StringUtils.isEmpty(this.title)) {
				displayTitle =  "Para " + PsmApplication.getProfileId();
			} else {
				displayTitle = this.title;
			}
		}
		return displayTitle;
	}

	public String getDescription() {
		return this.description;
	}
}
