/*
 * Describes an HTTP call: method, URL, user agent, session key, connection properties and body;
 * createJob queues an HttpTask for any resource implementing it.
 */
package com.fs.barcode.cache;

import java.net.HttpURLConnection;

public interface HttpRequest {

	public HttpMethod getMethod();

	public String getSessionKey();

	public boolean hasBody();

	public String getUserAgent();

	public String getUrl();

	public void appendProperties(HttpURLConnection connection);

	public byte[] getRawData();
}
