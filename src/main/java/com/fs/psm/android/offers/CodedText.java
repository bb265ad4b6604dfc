/*
 * Code and text pair used as the base for parsed lookup entries. parse fills only the text, and
 * Category and Scope then set the code from their own id field. toString shows the text.
 */
package com.fs.psm.android.offers;

import com.fs.barcode.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CodedText {

	protected String code;
	protected String text;

	public CodedText() {
	}

	public CodedText(String code, String text) {
		super();
		this.code = code;
		this.text = text;
	}

	public String getCode() {
		return this.code;
	}

	public void parse(JSONObject data) throws JSONException {
		this.text = data.getString("text");
	}

	public String getText() {
		return this.text;
	}

	/**
	 * An empty code gives 0; otherwise the code must be numeric for parseInt.
	 */
	public int getCodeAsInt() {
		return StringUtils.isEmpty(this.code) ? 0 : Integer.parseInt(this.code);
	}

	@Override
	public String toString() {
		return this.getText();
	}

}
