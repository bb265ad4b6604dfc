/*
 * Extracts one query parameter from a URL string, returning null when the URL does not parse, has
 * no query or lacks the name.
 */
package com.fs.barcode;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;

public class UrlUtils {

	public static String getQueryParameter(final String url, final String param) {
		URI fixedUrl;
		try {
			// URI, not URL: URL refuses schemes it has no handler for, such as market:.
			fixedUrl = new URI(url);
			final String query = fixedUrl.getRawQuery();
			if (query != null) {
				for (final String someParameter : query.split("&")) {
					final int equalsPos = someParameter.indexOf("=");
					// Pairs without '=' or with an empty name are skipped.
					if (equalsPos > 0) {
						// Name and value are split on the raw query before decoding, so an encoded
						// & or = in a value stays part of it; "b=x%20y" yields "x y".
						final String name = URLDecoder.decode(someParameter.substring(0, equalsPos), "UTF-8");
						final String value = URLDecoder.decode(someParameter.substring(equalsPos + 1), "UTF-8");
						if (name.equals(param)) {
							return value;
						}
					}
				}
			}
		} catch (final URISyntaxException e) {
		} catch (final UnsupportedEncodingException e) {
		}
		return null;
	}

}
