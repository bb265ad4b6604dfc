/*
 * Maps the server's currency codes to two units and formats amounts with the matching suffix. For
 * each constant, forName tries the code, the value and the constant name; only when none of them
 * matches does it fall back on UserProfile.isPastCutoff for the date.
 */
package com.fs.psm.android.offers;

import com.fs.barcode.FormatUtils;

import org.joda.time.LocalDate;

/**
 * Unit of a balance or movement: movis points or euros of saldo descuento. code is sent by
 * LineTransferRequest and value by CreatePayCodeRequest.
 */
public enum Currency {
	MOVIS("MOVIS", "1", " movis"),
	SALDO_DESCUENTO("SD", "2", "€");

	protected final String code;
	protected final String value;
	protected final String unit;

	private Currency(String code, String value, String unit) {
		this.code = code;
		this.value = value;
		this.unit = unit;
	}

	public String getCode() {
		return this.code;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * Matches the code, value or constant name, ignoring case. A missing or unknown name falls back
	 * on the date: after the cutoff movis are closed, so the movement is in euros.
	 */
	public static Currency forName(String name, LocalDate date) {
		// Example: "sd" matches SALDO_DESCUENTO by code and "1" matches MOVIS by value; a null
		// name matches nothing, since equalsIgnoreCase and equals return false for null.
		for (Currency currency : values()) {
			if (currency.code.equalsIgnoreCase(name) || currency.value.equals(name)
					|| currency.name().equalsIgnoreCase(name)) {
				return currency;
			}
		}
		return (date != null && UserProfile.isPastCutoff(date)) ? SALDO_DESCUENTO : MOVIS;
	}

	/**
	 * The unit's name, as it follows the amount of a movement made on that date.
	 */
	public String format(LocalDate date) {
		// Trimming drops the leading space, so MOVIS gives "movis" while the euro sign is
		// unchanged.
		return this.unit.trim();
	}

	/**
	 * Example: 12.5 gives "12,50€" in euros and 12 gives "12 movis" in points.
	 */
	public String format(double amount) {
		String number = (this == MOVIS) ? FormatUtils.formatWholeAmount(amount) : FormatUtils.formatAmount(amount);
		return number + this.unit;
	}
}
