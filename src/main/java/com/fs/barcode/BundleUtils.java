/*
 * Reads a string from a Bundle, returning the default for a missing key or when the lookup throws,
 * as with a null bundle.
 */
package com.fs.barcode;

import android.os.Bundle;

public class BundleUtils {

	public static String optBundleString(Bundle bundle, String param, String defaultValue) {
		try {
			defaultValue = bundle.getString(param, defaultValue);
		}
		catch (final Exception e) {
		}
		return defaultValue;
	}

}
