/*
 * Representation kinds, each tied to a numeric string value that fromValue matches.
 */
package com.fs.psm.android.offers;

public enum RepresentationType {
	REGISTER("0"),
	URL("1"),
	IMAGEN("2"),
	ALFANUMERICO("3"),
	BARCODE("4"),
	QRCODE("5");

	private String value;

	RepresentationType(String value) {
		this.value = value;
	}
	
	/**
	 * Returns null for a null or unmatched value such as "6".
	 */
	public static RepresentationType fromValue(String value) {
		RepresentationType result = null;

		if (value != null) {
			for (RepresentationType item : values()) {
				if (value.equals(item.getValue())) {
					result = item;
					break;
				}
			}
		}
		
		return result;
	}
	
	public String getValue() {
		return this.value;
	}

}
