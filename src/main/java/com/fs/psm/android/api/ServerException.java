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
		// Takes its message from the response's error text, or a fixed connection-error text when
		// there is none. It carries no actions, and code and severity are null.
		super(messageOf(response));
		code = null;
		severity = null;
		this.response = response;
	}

	/**
	 * For server-generated exceptions
	 */
	public ServerException(JSONObject json, BaseResponse response) {
		// optString gives "" for missing keys, so the message, code and severity are empty strings
		// rather than null.
		super(json.optString("message"));
		JSONArray a = json.optJSONArray("actions");
		if (a != null) {
			// The actions keep the server's order, which runActions relies on.
			for (int j = 0; j < a.length(); j++) {
				actions.add(a.optString(j));
			}
		}
		code = json.optString("code");
		severity = json.optString("severity");
		this.response = response;
	}

	private static String messageOf(BaseResponse json) {
		String m = null;
		if (m == null && json != null) {
			m = json.getErrorMessage();
		}
		if (m == null) {
			m = "Error de conexi\u00f3n";
		}
		return m;
	}

	public String getSeverity() {
		return severity;
	}

	/**
	 * Returns a new array that is never null and is empty when there are no actions.
	 */
	public String[] getActions() {
		return actions.toArray(new String[actions.size()]);
	}

}
