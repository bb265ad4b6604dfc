/*
 * Gender options, each with a one-letter code, an API value and a display label; INDETERMINADO has
 * an empty API value.
 */
package com.fs.psm.android.offers;

public enum Gender {
	INDETERMINADO("I", "", "Selecciona"), HOMBRE("H", "1", "Hombre"), MUJER("M", "2", "Mujer");

	String code;
	String apiValue;
	String label;

	private Gender(String code, String apiValue, String label) {
		this.code = code;
		this.apiValue = apiValue;
		this.label = label;
	}

	/**
	 * An unknown or null code falls back to INDETERMINADO instead of null.
	 */
	public static Gender fromCode(String code) {
		for (Gender gender : values()) {
			if (gender.getCode().equals(code)) {
				return gender;
			}
		}
		return INDETERMINADO;
	}

	public String getCode() {
		return this.code;
	}

	public String getApiValue() {
		return this.apiValue;
	}

	public String getLabel() {
		return this.label;
	}

	@Override
	public String toString() {
		return this.label;
	}
}
