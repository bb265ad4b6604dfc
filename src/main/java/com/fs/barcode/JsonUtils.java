/*
 * Reads typed values out of org.json objects and writes optional ones back. The get methods accept
 * a dotted path such as "a.b.c", descending through nested objects before reading the last name,
 * and throw on missing keys or bad text; the opt methods wrap them and return the caller's default
 * on any exception. Values are read as strings and converted here, so numbers may use a comma
 * decimal and booleans may be written as 0, 1 or -1. Dates come from yyyy-MM-dd or yyyy-MM-dd
 * HH:mm:ss text through FormatUtils.
 */
package com.fs.barcode;

import org.joda.time.LocalDate;

import android.util.Log;

import java.text.ParseException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	// ---------------------------------------------------------------------
	// Special methods
	// ---------------------------------------------------------------------

	public static double optDouble(final JSONObject jsonObject, final String key, double defaultValue) {
		// Any failure, including a missing key, a missing intermediate object or unparsable text,
		// leaves defaultValue unchanged.
		try {
			defaultValue = getDouble(jsonObject, key);
		} catch (final Exception e) {
			// ignore error for now
		}
		return defaultValue;
	}

	public static int optInt(final JSONObject jsonObject, final String key, int defaultValue) {
		try {
			// getInt truncates, so "7.9" gives 7 here.
			defaultValue = getInt(jsonObject, key);
		} catch (final Exception ignored) {
			// for now
		}
		return defaultValue;
	}

	public static String optIdString(final JSONObject jsonObject, final String key, String defaultValue) {
		// Reads the nested object under key and returns its string field named key plus "Id", so
		// key "user" reads user.userId; a missing object or field keeps the default.
		final JSONObject returnObject = jsonObject.optJSONObject(key);
		if (returnObject != null) {
			try {
				defaultValue = returnObject.getString(key + "Id");
			} catch (final Exception e) {
				// ignore error for now
			}
		}
		return defaultValue;
	}

	public static Calendar optCalendar(final JSONObject jsonObject, final String key, Calendar defaultValue) {
		try {
			// getDateTime returns null rather than throwing for a missing key or an empty value,
			// so null comes back in those cases; only thrown errors keep defaultValue.
			defaultValue = getDateTime(jsonObject, key);
		} catch (final Exception e) {
			// ignore error for now
		}
		return defaultValue;
	}

	public static boolean optBoolean(final JSONObject jsonObject, final String key) {
		return optBoolean(jsonObject, key, false);
	}

	public static boolean optBoolean(final JSONObject jsonObject, final String key, boolean defaultValue) {
		try {
			defaultValue = getBoolean(jsonObject, key);
		} catch (final Exception ignored) {
			// for now
		}
		return defaultValue;
	}

	public static void putString(final JSONObject out, final String key, final String value) throws JSONException {
		// Null values are skipped, leaving the key absent instead of writing JSON null.
		if (value != null) {
			out.put(key, value);
		}
	}

	public static void putCalendar(final JSONObject out, final String key, final Calendar value) throws JSONException {
		if (value != null) {
			// Written through FormatUtils.formatDate as dd/MM/yyyy.
			out.put(key, FormatUtils.formatDate(value));
		}
	}

	public static void putBoolean(final JSONObject out, String key, boolean value) throws JSONException {
		out.put(key, value);
	}

	// ---------------------------------------------------------------------
	// Basic getters
	// ---------------------------------------------------------------------

	public static boolean getBoolean(JSONObject jsonObject, final String fieldName) throws JSONException {
		int index = -1;
		// The loop body returns on its first pass, so a dotted path is resolved by recursion:
		// "a.b.c" fetches object a, then repeats with "b.c".
		while ((index = fieldName.indexOf('.')) >= 0) {
			final String subName = fieldName.substring(0, index);
			jsonObject = jsonObject.getJSONObject(subName);
			final String othersNames = fieldName.substring(index + 1);
			return getBoolean(jsonObject, othersNames);
		}
		final String value = jsonObject.getString(fieldName);
		// Empty, "false" and "0" are false; "true", "1" and "-1" are true; anything else goes to
		// Boolean.parseBoolean, so "TRUE" is true and "2" is false.
		if (StringUtils.isEmpty(value) || value.equals("false")) {
			return false;
		} else if (value.equals("true")) {
			return true;
		} else if (value.equals("0")) {
			return false;
		} else if (value.equals("1")) {
			return true;
		} else if (value.equals("-1")) {
			return true;
		}
		return Boolean.parseBoolean(value);
	}

	public static int getIntOrZero(final JSONObject jsonObject, final String fieldName) {
		return optInt(jsonObject, fieldName, 0);
	}

	public static int getInt(JSONObject jsonObject, String fieldName) throws JSONException {
		int index = -1;
		while ((index = fieldName.indexOf('.')) >= 0) {
			final String subName = fieldName.substring(0, index);
			jsonObject = jsonObject.getJSONObject(subName);
			final String othersNames = fieldName.substring(index + 1);
			return getInt(jsonObject, othersNames); //TODO revisar si es correct el cas de que myu no trobe el punt! que se li envie l'string sencer.
		}
		// Truncates toward zero, so "3,7" gives 3 and "-3,7" gives -3.
		return (int) getDouble(jsonObject, fieldName);
	}

	public static double getDoubleOrZero(final JSONObject jsonObject, final String fieldName) {
		return optDouble(jsonObject, fieldName, 0);
	}

	public static double getDouble(JSONObject jsonObject, String fieldName) throws JSONException {
		double value = 0;
		int index = -1;
		while ((index = fieldName.indexOf('.')) >= 0) {
			final String subName = fieldName.substring(0, index);
			jsonObject = jsonObject.getJSONObject(subName);
			final String othersNames = fieldName.substring(index + 1);
			return getDouble(jsonObject, othersNames);
		}
		final String valueStr = jsonObject.getString(fieldName);
		// An empty string counts as 0 rather than an error.
		if (StringUtils.isEmpty(valueStr)) {
			return value;
		}
		// Replacing commas lets "3,5" parse as 3.5.
		value = Double.parseDouble(valueStr.replace(',', '.'));
		return value;
	}

	public static Calendar findCalendar(final JSONObject jsonObject, final String fieldName) {
		// Gives null when the value is absent, empty or unparsable.
		return optCalendar(jsonObject, fieldName, null);
	}

	public static Calendar getDateTime(JSONObject jsonObject, String key) throws ParseException, JSONException {
		int dotPos = -1;
		// Unlike the getters, this walks the path in a loop, keeping only the last name as key.
		while ((dotPos = key.indexOf('.')) >= 0) {
			final String otherJSONObjectName = key.substring(0, dotPos);
			jsonObject = jsonObject.getJSONObject(otherJSONObjectName);
			key = key.substring(dotPos + 1);
		}
		Calendar returnDate;
		if (jsonObject.has(key)) {
			final String fieldString = jsonObject.getString(key);
			if (fieldString == null || fieldString.equals("")) {
				returnDate = null;
			} else if (fieldString.contains("\"date\"")) {
				returnDate = getDateTime(new JSONObject(fieldString), "date");
			} else {
				// Expects yyyy-MM-dd HH:mm:ss; other text throws ParseException.
				returnDate = FormatUtils.parseDateTime(fieldString);
			}
		} else {
			returnDate = null;
		}
		return returnDate;
	}

	public static Calendar getDate(JSONObject jsonObject, String key) throws ParseException, JSONException {
		int dotPos = -1;
		while ((dotPos = key.indexOf('.')) >= 0) {
			final String otherJSONObjectName = key.substring(0, dotPos);
			jsonObject = jsonObject.getJSONObject(otherJSONObjectName);
			key = key.substring(dotPos + 1);
		}
		Calendar returnDate;
		if (jsonObject.has(key)) {
			final String fieldString = jsonObject.getString(key);
			if (fieldString == null) {
				Log.w(key, "null");
				returnDate = null;
			} else if (fieldString.equals("")) {
				Log.e(key, "equals(\"\")");
				returnDate = null;
			} else if (fieldString.contains("\"date\"")) {
				returnDate = getDate(new JSONObject(fieldString), "date");
			} else {
				// Expects yyyy-MM-dd, while the missing-key and empty cases are logged with the
				// key as tag and give null.
				returnDate = FormatUtils.parseDate(fieldString);
			}
		} else {
			Log.w(key, "!jsonObject.has(fieldName)");
			returnDate = null;
		}
		return returnDate;
	}

	/**
	 * Same lookup as getDate, but wraps the yyyy-MM-dd date in a LocalDate.
	 */
	public static LocalDate getDateValue(JSONObject jsonObject, String key) throws ParseException, JSONException {
		int dotPos = -1;
		while ((dotPos = key.indexOf('.')) >= 0) {
			final String otherJSONObjectName = key.substring(0, dotPos);
			jsonObject = jsonObject.getJSONObject(otherJSONObjectName);
			key = key.substring(dotPos + 1);
		}
		LocalDate returnDate;
		if (jsonObject.has(key)) {
			final String fieldString = jsonObject.getString(key);
			if (fieldString == null) {
				Log.w(key, "null");
				returnDate = null;
			} else if (fieldString.equals("")) {
				Log.e(key, "equals(\"\")");
				returnDate = null;
			} else if (fieldString.contains("\"date\"")) {
				returnDate = getDateValue(new JSONObject(fieldString), "date");
			} else {
				returnDate = FormatUtils.parseDateValue(fieldString);
			}
		} else {
			Log.w(key, "!jsonObject.has(fieldName)");
			returnDate = null;
		}
		return returnDate;
	}

	public static String optString(final JSONObject jsonObject, final String fieldName) {
		// Delegates to optIdString, so this returns the nested object's fieldName plus "Id"
		// string, or null.
		return optIdString(jsonObject, fieldName, null);
	}

	public static String getString(JSONObject jsonObject, String fieldName) throws JSONException {
		int index = -1;
		while ((index = fieldName.indexOf('.')) >= 0) {
			final String subName = fieldName.substring(0, index);
			jsonObject = jsonObject.getJSONObject(subName);
			final String othersNames = fieldName.substring(index + 1);
			return getString(jsonObject, othersNames);
		}
		// A missing key throws JSONException; non-string values come back as their text.
		return jsonObject.getString(fieldName);
	}

}
