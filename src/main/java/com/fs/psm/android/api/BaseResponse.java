/*
 * Wraps a service reply's JSON envelope. The constructor reads the success flag and the optional
 * message, warning and error fields. parse converts the data part through the subclass's parseData
 * only when success is true. getErrorMessage picks one error text from these fields for display,
 * and toServerException turns the reply into a ServerException, using the exception object when
 * the server sent one.
 */
package com.fs.psm.android.api;

import com.fs.barcode.StringUtils;
import com.fs.barcode.cache.Resource;
import com.fs.barcode.core.cache.http.CachedResponse;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse extends CachedResponse {

	protected String lockMessage = null;
	protected String notification = null;
	protected String info = null;
	protected JSONObject warnings = null;
	protected JSONObject errors = null;
	protected JSONArray errorsForm = null;
	protected JSONObject exception = null;
	protected Object parsed = null;
	protected boolean success;

	public BaseResponse(BaseRequest request, JSONObject json)
			throws JSONException {
		super(request, json);
		// getBoolean throws JSONException when success is missing, so a reply without it cannot be
		// built.
		this.success = json.getBoolean("success");
		// org.json's optString yields an empty string, not null, for absent keys, so these text
		// fields are non-null after construction.
		this.notification = json.optString("notification");
		this.info = json.optString("info");
		this.warnings = json.optJSONObject("warnings");
		this.errors = json.optJSONObject("errors");
		this.errorsForm = json.optJSONArray("errorsForm");
		this.lockMessage = json.optString("lockMessage");
		this.exception = json.optJSONObject("exception");
	}

	@Override
	public Resource getResource() {
		return getRequest();
	}

	protected abstract Object parseData(JSONObject data) throws ParseException,
			JSONException;

	@Override
	public void parse() throws ParseException, JSONException {
		super.parse();
		if (isSuccess()) {
			// The data part must be a JSONObject; parsed stays null for failed replies.
			parsed = parseData((JSONObject) getData());
		}
	}

	public BaseRequest getRequest() {
		return (BaseRequest) super.getResource();
	}

	public boolean isSuccess() {
		return success;
	}

	public String getInfo() {
		return info;
	}

	public void clearInfo() {
		this.info = null;
	}

	public String getErrorMessage() {
		String errMsg = null;
		if (StringUtils.isEmpty(null)) {
			errMsg = lockMessage;
		}
		// Falls back first to the first errorsForm entry, then to the value under whichever key
		// the errors iterator yields first.
		if (StringUtils.isEmpty(errMsg) && errorsForm != null
				&& errorsForm.length() > 0) {
			errMsg = errorsForm.optString(0);
		}
		if (StringUtils.isEmpty(errMsg) && errors != null && errors.length() > 0) {
			String error = errors.keys().next();
			errMsg = errors.optString(error);
		}
		// Keeps only the text inside the first pair of parentheses, so "Denied (card blocked)"
		// becomes "card blocked". With no opening parenthesis, it keeps the text after the first
		// closing one, so "E12) Denied" becomes " Denied".
		if (errMsg != null) { // se queda con el texto entre parentesis
			int open = errMsg.indexOf('(');
			if (open >= 0) {
				int close = errMsg.indexOf(')', open);
				if (close >= 0) {
					errMsg = errMsg.substring(open + 1, close);
				}
			} else {
				int close = errMsg.indexOf(')');
				if (close >= 0) {
					errMsg = errMsg.substring(close + 1);
				}
			}
		}
		return errMsg;
	}

	public Object getParsed() {
		return this.parsed;
	}

	public ServerException toServerException() {
		if (exception != null) {
			return new ServerException(exception, this);
		} else {
			return new ServerException(this);
		}
	}

}
