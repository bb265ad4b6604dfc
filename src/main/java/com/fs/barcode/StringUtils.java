package com.fs.barcode;

import java.nio.charset.Charset;

public class StringUtils {

	/**
	 * Checks if a String is null or empty ("").
	 *
	 * @return true if the String is null or has length zero,
	 *         <code>false</code> otherwise.
	 */
	public static boolean isEmpty(final String input) {
		if (input == null || input.length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Re-decodes text whose UTF-8 bytes were read as ISO-8859-1.
	 */
	public static String repairUtf8(final String text) {
		// Only text containing U+00C3 is re-decoded, e.g. "Ã©" becomes "é"; anything else is
		// returned as given.
		if (text != null && text.contains("\u00c3")) {
			final byte[] bytes = text.getBytes(Charset.forName("ISO-8859-1"));
			return new String(bytes, Charset.forName("UTF-8"));
		}
		return text;
	}
}
