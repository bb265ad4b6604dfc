/*
 * Named detail levels, each with a lowercase label string.
 */
package com.fs.psm.android.offers;

public enum DetailLevel {
	BARE("bare"),
	LITE("lite"),
	FULL("full");
	private final String label;

	DetailLevel(String label) {
		this.label = label;
	}
	
	public String getLabel() {
		return this.label;
	}
}
