/*
 * The two sort directions, with the strings sent as "order".
 */
package com.fs.psm.android.model.request;

public enum SortOrder {
	ASC("asc"), 
	DESC("desc");

	private String value;
	
	SortOrder(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
}
