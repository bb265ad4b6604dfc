/*
 * Exception for failed service replies, built either from the reply's error fields or from a
 * server-sent exception object. The server form carries a message, a code, a severity and an
 * action list. ActionHandler runs the actions returned by getActions; the reply-based form has no
 * actions, and its code and severity are null.
 */
package com.fs.psm.android.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerException extends Exception {

	protected final List<String> actions = new ArrayList<String>();
	protected final String code;
	protected final String severity;
	protected final BaseResponse response;

	/**
	 * For handmade exceptions
	 */
	public ServerException(BaseResponse response) {
		super(messageOf(response));
		code = null;
		severity = null;
		this.response = response;
	}

	/**
	 * For server-generated exceptions
	 */
	public ServerException(JSONObject json, BaseResponse response) {
		super(json.optString("message"));
		JSONArray actionsJson = json.optJSONArray("actions");
		if (actionsJson != null) {
			for (int j = 0; j < actionsJson.length(); j++) {
				// Each entry is read through optString, so entries that are not strings are
				// converted to text.
				actions.add(actionsJson.optString(j));
			}
		}
		code = json.optString("code");
		severity = json.optString("severity");
		this.response = response;
	}

	/**
	 * Uses the reply's chosen error message and falls back to a fixed connection-error text when
	 * there is none or no reply.
	 */
	private static String messageOf(BaseResponse response) {
		String message = null;
		if (message == null && response != null) {
			message = response.getErrorMessage();
		}
		if (message == null) {
			message = "Error de conexi\u00f3n";
		}
		return message;
	}

	public String getSeverity() {
		return severity;
	}

	public String[] getActions() {
		// Returns a new array on each call, so runActions can shrink its own copy freely.
		return actions.toArray(new String[actions.size()]);
	}

}
