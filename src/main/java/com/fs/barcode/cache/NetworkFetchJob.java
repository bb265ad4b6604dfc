/*
 * A task that opens the resource's URL and parses the response body, non-verbosely. For a
 * cacheable resource the body is first copied to its cache file and parsed from that copy.
 */
package com.fs.barcode.cache;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;

import org.json.JSONException;

public class NetworkFetchJob extends AsyncRequest {

	public NetworkFetchJob(Job job) {
		super(job);
	}

	@Override
	protected Result performRequest() throws IOException, ParseException,
			JSONException {
		Resource r = job.getResource();
		String cacheFileName = r.getCacheName();
		String url = getUrlProvider().getUrl();
		URL u = new URL(url);

		URLConnection connection = u.openConnection();
		InputStream is = connection.getInputStream();
		try {

			// cacheStream may hand back a different stream, so the reassigned is is the one closed
			// in finally.
			if (r.isCacheable() && cacheFileName != null) {
				is = job.manager.cacheStream(is, cacheFileName);
			}

			return r.parse(is, false);
		} finally {
			is.close();
		}
	}

	public UrlProvider getUrlProvider() {
		return (UrlProvider) job.resource;
	}
}
