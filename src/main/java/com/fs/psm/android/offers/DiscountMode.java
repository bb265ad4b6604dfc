/*
 * Enumerates the two discount-balance modes, each pairing a short numeric code string with a
 * Spanish display label.
 */
package com.fs.psm.android.offers;

public enum DiscountMode {
	PAGAR("1", "Paga con saldo descuento"),
	SUMAR("2", "Suma saldo descuento");
	

	protected String code;
	protected String label;

	private DiscountMode(String code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public String getCode() {
		return this.code;
	}
	
	public String getLabel() {
		return this.label;
	}

}
