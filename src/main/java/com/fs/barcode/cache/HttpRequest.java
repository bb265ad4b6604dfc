package com.fs.barcode.cache;

import java.net.HttpURLConnection;

/**
 * Resources implementing this get an HttpTask queued after any other task.
 */
public interface HttpRequest {

	public HttpHeaders getHeaders();

	public String getMethod();

	public boolean hasBody();

	public String getEncoding();

	public String getMimeType();

	public void configure(HttpURLConnection connection);

	public byte[] getBody();
}
