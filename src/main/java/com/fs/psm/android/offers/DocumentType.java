/*
 * Identity document types, each with a one-letter code and a display label that toString returns.
 */
package com.fs.psm.android.offers;

public enum DocumentType {
	NIF("N", "NIF"), CIF("C", "CIF"), PASAPORTE("P", "Pasaporte"), RESIDENCIA("T", "Tarjeta de residencia"), OTROS("X", "Otros");

	protected final String code;
	protected final String label;

	DocumentType(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public String getCode() {
		return this.code;
	}

	@Override
	public String toString() {
		return this.label;
	}
}
