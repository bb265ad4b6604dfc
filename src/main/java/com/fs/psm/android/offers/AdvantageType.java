/*
 * Enumerates advantage kinds, each with a numeric string key and singular and plural display
 * labels.
 */
package com.fs.psm.android.offers;

public enum AdvantageType {
	ESTANDAR("1", "Ventaja estándar", "Ventajas"),
	MOVISTAR("2", "Ventaja Movistar", "Ventajas Movistar"),
	EXPERIENCIA("3", "Experiencia Movistar", "Experiencias Movistar"),
	MOVIL_MOVISTAR("4", "Móvil Movistar", "Móviles Movistar"),
	MOVIL_LIBRE("5", "Móvil libre", "Móviles libres");

	private String key;
	private String label;
	private String pluralLabel;

	AdvantageType(String key, String label, String pluralLabel) {
		this.key = key;
		this.label = label;
		this.pluralLabel = pluralLabel;
	}

	/**
	 * Linear scan over the constants; fromKey("4") gives MOVIL_MOVISTAR, while an unknown key such
	 * as "9" or a null key gives null.
	 */
	public static AdvantageType fromKey(String key) {
		for (AdvantageType type : values()) {
			if (type.getKey().equals(key)) {
				return type;
			}
		}
		return null;
	}

	public String getKey() {
		return this.key;
	}
}
