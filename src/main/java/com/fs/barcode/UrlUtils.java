package com.fs.barcode;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class UrlUtils {

	/**
	 * Returns the decoded value of the first parameter whose decoded name matches; null for a
	 * malformed URL, no query or no match.
	 */
	public static String getQueryParameter(final String url, final String param) {
		URL fixedUrl;
		try {
			fixedUrl = new URL(url);
			final String query = fixedUrl.getQuery();
			if (query != null) {
				for (final String someParameter : query.split("&")) {
					final int equalsPos = someParameter.indexOf("=");
					// Entries without "=" or with an empty name are skipped.
					if (equalsPos > 0) {
						final String name = URLDecoder.decode(someParameter.substring(0, equalsPos), "UTF-8");
						final String value = URLDecoder.decode(someParameter.substring(equalsPos + 1), "UTF-8");
						if (name.equals(param)) {
							return value;
						}
					}
				}
			}
		} catch (final MalformedURLException e) {
		} catch (final UnsupportedEncodingException e) {
		}
		return null;
	}

}
