/*
 * Drives a login that passes through SAML pages and an HTML login form, running on a background
 * AsyncTask thread. authenticate loops over the hops. sendRequest fetches the current requestUrl
 * with a cookie store shared by every hop and copies session cookies into fields. parseResponse
 * classifies the body as JSON, as SAML or redirect data, or as raw text, and the loop picks the
 * next method, URL and form body from that. When a login form appears it is sent to the activity
 * handler, and the loop waits on formPending until WebServiceHandler adds the credentials and
 * clears it.
 */
package com.fs.psm.android.authentication;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthWebService extends AsyncTask<String, String, JSONObject> {
	/**
	 * One store serves every request in a run, so cookies set by earlier hops are sent on later
	 * ones and can all be read after the last response.
	 */
	protected CookieStore cookieStore = new BasicCookieStore();
	/**
	 * Serves as the POST body for the next hop and, at the end, as the object handed to the
	 * callback. WebServiceHandler writes the credentials into it, so it must be non-null while a
	 * form is pending.
	 */
	protected JSONObject jsonData = null;
	/**
	 * parseResponse overwrites this with an HTML action, and redirects and the login form action
	 * overwrite it too. The next sendRequest uses whatever value it holds last.
	 */
	protected String requestUrl;
	protected URL url;
	protected String method;
	protected String psmid = null;
	protected String psmidUs = null;
	protected String idpSession = null;
	protected String idpSessionPer = null;
	protected String idpNet = null;
	protected String simpleSamlAuthToken = null;
	protected String logTag = this.getClass().getSimpleName();
	/**
	 * Set by the loop when a form is shown and cleared by WebServiceHandler. While it is true, the
	 * loop only sleeps and sends nothing.
	 */
	protected Boolean formPending = false;

	protected Handler selfHandler = null;
	protected Handler activityHandler = null;

	protected LoginCallback callback;
	/**
	 * null until authenticate starts. It is cleared by the loop on a final result, or by
	 * WebServiceHandler on abort.
	 */
	protected Boolean running = null;
	protected HttpClient httpClient = null;
	/**
	 * Any non-null value when the loop ends makes the run a failure, whatever jsonData holds.
	 */
	protected String errorMessage = null;
	protected String responseString = null;

	public AuthWebService(LoginCallback callback,
			AuthenticatorActivity activity) {
		this.callback = callback;
		// The activity argument is not stored. UI messages go to the handler returned by
		// getHandler. The new WebServiceHandler is bound to the Looper of the thread that builds
		// this task, so replies to it run there and not on the background thread.
		this.activityHandler = AuthenticatorActivity.getHandler();
		this.selfHandler = new WebServiceHandler(this);
	}

	/**
	 * Returns capture group 1 of the first match of the regex startTag, or null when there is no
	 * match. Every pattern used here captures at least one character between double quotes.
	 */
	private static String extractGroup(String text, String startTag) {
		String retString = null;
		final Pattern pattern = Pattern.compile(startTag);
		final Matcher matcher = pattern.matcher(text);
		if (matcher.find()) {
			retString = matcher.group(1);
		}
		return retString;
	}

	/**
	 * Returns the response as a JSONObject when it is JSON, a JSONObject built
	 * from the SAML / redirect fields of an HTML page when it has any of them,
	 * and otherwise the response string itself.
	 */
	protected Object parseResponse(String response) {

		JSONObject jsonObject = null;
		Object retObject = response;
		try {
			// A body that parses as JSON is returned as it is. Only non-JSON text goes on to the
			// HTML scraping below.
			jsonObject = new JSONObject(response);
			retObject = jsonObject;
		} catch (JSONException e) {

			String action = extractGroup(response, "action=\"(.[^\"]*)\"");
			String samlRequest = extractGroup(response,
					"name=\"SAMLRequest\" value=\"(.[^\"]*)\"");
			String samlResponse = extractGroup(response,
					"name=\"SAMLResponse\" value=\"(.[^\"]*)\"");
			String relayState = extractGroup(response,
					"name=\"RelayState\" value=\"(.[^\"]*)\"");
			String redirectURL = extractGroup(response,
					"window.top.location.href = \"(.[^\"]*)\"");
			if (action != null)
				action = action.replaceAll("\\&#x3a;", ":").replaceAll(
						"\\&#x2f;", "/");
			if (relayState != null)
				relayState = relayState.replaceAll("\\&#x3a;", ":")
						.replaceAll("\\&#x2f;", "/");

			Log.d(logTag, "++++++++++++++ action: " + action);
			Log.d(logTag, "++++++++++++++ samlRequest: " + samlRequest);
			if (samlResponse == null) {
				Log.d(logTag, "++++++++++++++ samlResponse: "
						+ samlResponse);
			} else {
				Log.d(logTag, "++++++++++++++ samlResponse: <hidden>");
			}
			Log.d(logTag, "++++++++++++++ relayState: " + relayState);
			Log.d(logTag, "++++++++++++++ redirectUrl: " + redirectURL);

			JSONObject requestObject = new JSONObject();

			try {
				if (action != null) {
					// This is a side effect: the form action becomes the next request URL even
					// when nothing else is found and the raw string is returned.
					requestUrl = action;
				}
				if (redirectURL != null) {
					requestObject.put("redirectUrl", redirectURL);
				}
				if (samlRequest != null && relayState != null) {
					requestObject.put("SAMLRequest", samlRequest);
					requestObject.put("RelayState", relayState);
				}
				// SAMLRequest and SAMLResponse are added only together with RelayState. A page
				// with SAMLRequest but no RelayState still returns the empty object, and
				// authenticate then treats it as an unrecognised JSON reply.
				if (samlResponse != null && relayState != null) {
					requestObject.put("SAMLResponse", samlResponse);
					requestObject.put("RelayState", relayState);
				}

				if (samlRequest != null || samlResponse != null
						|| redirectURL != null) {
					retObject = requestObject;
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				response = null;
				retObject = null;
			}
		}
		return retObject;
	}

	/**
	 * Resolves requestUrl, performs one GET or POST with the shared cookie store and returns the
	 * body as a string. Failures do not throw. They come back as a connectionError="..." string,
	 * which authenticate scrapes, and a 404 is mapped to the same form.
	 */
	protected String sendRequest(String method, JSONObject jsonData) {
		StringBuffer responseBuffer = null;
		BufferedReader br = null;
		String output = null;
		String responseString = null;

		try {
			// An absolute requestUrl parses here. A path such as /sso throws MalformedURLException
			// and is resolved against the configured host, and requestUrl is rewritten to the full
			// URL for later hops and error data.
			url = new URL(requestUrl);
		} catch (MalformedURLException e) {

			// Relative URL: resolve it against the configured host
			try {
				url = new URL("https://" + ServerConfig.getHost() + requestUrl);
				requestUrl = url.toExternalForm();
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}

		Log.d("URLS ------------- host: ", url.getHost());
		Log.d("URLS ------------- proto: ", url.getProtocol());
		Log.d("URLS ------------- path: ", url.getPath());
		Log.d("URLS ------------- port: ", Integer.toString(url.getPort()));
		if (!ServerConfig.isSecure()) {
			requestUrl = requestUrl.replace("https:", "http:");
			requestUrl = requestUrl.replace(":443", "");
		}
		Log.d("URLS ------------- new URL: ", requestUrl);

		HttpContext localContext = new BasicHttpContext();
		localContext.setAttribute(ClientContext.COOKIE_STORE, this.cookieStore);

		HttpUriRequest request = null;

		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 14000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 14000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		HttpConnectionParams.setTcpNoDelay(httpParameters, true);

		// A new client is built on every call. Cookies carry from one call to the next only
		// through cookieStore in localContext.
		this.httpClient = new DefaultHttpClient(httpParameters);

		if ("GET".equals(method)) {
			request = new HttpGet(requestUrl);
		} else if ("POST".equals(method) && jsonData != null) {

			request = new HttpPost(requestUrl);

			// Every key of jsonData becomes a url-encoded form field with its value as a string.
			// This covers both the SAML object from parseResponse and the emcIdp fields added for
			// the login form.
			int size = jsonData.length();
			List<NameValuePair> params = new ArrayList<NameValuePair>(size);
			try {
				Iterator<String> iter = jsonData.keys();
				while (iter.hasNext()) {
					String key = iter.next();
					String value = jsonData.getString(key);
					params.add(new BasicNameValuePair(key, value));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				((HttpPost) request).setEntity(new UrlEncodedFormEntity(params));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			Log.e(logTag, "Method not supported");
		}

		request.addHeader("User-Agent", "psmandroidapp.mobile");
		request.addHeader("Accept-Encoding", "gzip,deflate");

		HttpResponse response;

		try {
			// Each catch below turns an execution failure into a connectionError string, using the
			// exception type's name when the message is null.
			response = this.httpClient.execute(request, localContext);
		} catch (ClientProtocolException e) {
			Log.d(logTag, "ClientProtocolException: " + e.getMessage());
			String msg = e.getMessage();
			msg = msg == null ? "ClientProtocolException" : msg;
			return "connectionError=\"" + msg + "\"";
		} catch (SocketTimeoutException e) {
			Log.d(logTag, "SocketTimeoutException: " + e.getMessage());
			String msg = e.getMessage();
			msg = msg == null ? "SocketTimeoutException" : msg;
			return "connectionError=\"" + msg + "\"";
		} catch (IOException e) {
			Log.d(logTag, "IOException: " + e.getMessage());

			String msg = e.getMessage();
			msg = msg == null ? "IOException" : msg;
			return "connectionError=\"" + msg + "\"";
		} catch (Exception e) {
			Log.d(logTag, "Exception: " + e.getMessage());

			String msg = e.getMessage();
			msg = msg == null ? "Exception" : msg;
			return "connectionError=\"" + msg + "\"";
		}

		int responseCode = response.getStatusLine().getStatusCode();
		Log.d(logTag, "Response Code : " + responseCode);

		// Any status other than 404, including server errors, is read as a normal body.
		if (responseCode != HttpStatus.SC_NOT_FOUND) {

			Iterator iter = response.headerIterator();
			Header header;
			String ce = null;

			while (iter.hasNext()) {
				header = (Header) iter.next();
				Log.d(logTag, "H: " + header.getName());
			}

			// Only a gzip Content-Encoding is decompressed. Any other value is read raw.
			if (response.getEntity().getContentEncoding() != null) {
				ce = response.getEntity().getContentEncoding().getValue();
			}
			try {
				if ("gzip".equals(ce)) {
					Log.d(logTag, "--------------------- Viene comprimido ");
					br = new BufferedReader(new InputStreamReader(
							new GZIPInputStream(response.getEntity()
									.getContent())));
				} else {
					Log.d(logTag, "--------------------- Viene sin comprimir ");
					br = new BufferedReader(new InputStreamReader(response
							.getEntity().getContent()));
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				return "connectionError=\"" + (e.getMessage() == null ? "IOException" : e.getMessage()) + "\"";
			}
			responseBuffer = new StringBuffer();
			try {
				// Lines are joined without separators, so the whole body is one line when the
				// regexes scrape it.
				while ((output = br.readLine()) != null) {
					responseBuffer.append(output);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Test if we have psmid cookie

			List<Cookie> cookies = cookieStore.getCookies();
			Cookie theCookie;
			// Cookies are matched by exact name. A later cookie with the same name overwrites the
			// field, and values from earlier hops stay set when a later response lacks them.
			for (Iterator<Cookie> it = cookies.iterator(); it.hasNext();) {
				theCookie = it.next();
				Log.d(logTag, "## cookie ## : " + theCookie.getName());
				Log.d(logTag, " cookie name: " + theCookie.getName());
				Log.d(logTag, " cookie value: <hidden>");
				Log.d(logTag, " cookie domain: " + theCookie.getDomain());
				Log.d(logTag, " cookie path: " + theCookie.getPath());
				Log.d(logTag, " cookie secure: " + theCookie.isSecure());
				Log.d(logTag,
						" cookie persistent: " + theCookie.isPersistent());
				if (theCookie.isPersistent()) {
					Log.d(logTag,
							" cookie expiry date: "
									+ theCookie.getExpiryDate().toString());
				}
				if (theCookie.getName().equals("psmid")) {
					psmid = theCookie.getValue();
				}
				if (theCookie.getName().equals("psmidus")) {
					psmidUs = theCookie.getValue();
				}
				if (theCookie.getName().equals("IdpSes")) {
					idpSession = theCookie.getValue();
				}
				if (theCookie.getName().equals("IdpNet")) {
					idpNet = theCookie.getValue();
				}
				if (theCookie.getName().equals("IdpSesPer")) {
					idpSessionPer = theCookie.getValue();
				}
				if (theCookie.getName().equals("PSMSimpleSAMLAuthToken")) {
					simpleSamlAuthToken = theCookie.getValue();
				}
			}

			responseString = responseBuffer.toString();
			Log.d(logTag, "responseString: <hidden>");
		} else {
			// The 404 result is shaped like a connection error, so authenticate ends in failure.
			responseString = "connectionError=\"404 - No encontrado\"";
		}

		return responseString;
	}

	/**
	 * Runs the request chain from requestUrls[0] with a GET and no body, and reads only that first
	 * element. Each pass sleeps 5 ms, skips while a form is pending, then sends and classifies one
	 * response. running is set false by a final result, by an interrupt, or by an abort from
	 * WebServiceHandler.
	 */
	protected JSONObject authenticate(String... requestUrls) {
		Object responseObject;
		JSONObject jsonResponseObject;

		Log.d(logTag, "Executing request...");

		requestUrl = requestUrls[0];
		running = true;
		jsonData = null;
		method = "GET";
		while (running) {
			try {
				// The short sleep keeps the loop from spinning at full speed while it waits on
				// formPending.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
				errorMessage = "Error de conexión";
				responseString = "Identificación interrumpida";
				running = false;
				continue;
			}
			if (formPending) {
				// Wait until the login form has been submitted
				continue;
			}
			responseString = sendRequest(method, jsonData);
			responseObject = parseResponse(responseString);
			// A plain-text reply is either HTML or an error string. A page with both an
			// emcIdpcontext hidden input and a post form action is a login form. A connectionError
			// string is a transport failure. Anything else counts as a failed login.
			if (responseObject instanceof String) {
				Log.d(logTag, "----------------------> responseObject: " + responseObject);
				String connectionError = extractGroup( (String) responseObject,
						"connectionError=\"(.[^\"]*)\"");
				String loginEmcidp = extractGroup( (String) responseObject,
						"name=\"emcIdpcontext\" type=\"hidden\" value=\"(.[^\"]*)\"");
				String loginEmcidpAction = extractGroup( (String) responseObject,
						"form method=\"post\" action=\"(.[^\"]*)\"");
				if (!TextUtils.isEmpty(loginEmcidp)
							&& !TextUtils.isEmpty(loginEmcidpAction)) {
					// The next POST goes to the form action with emcIdpcontext as its only field,
					// until WebServiceHandler adds the user name, password and remember-me values.
					running = true;
					formPending = true;
					jsonData = new JSONObject();
					try {
						method = "POST";
						jsonData.put("emcIdpcontext", loginEmcidp);
						requestUrl = loginEmcidpAction;
						Log.d("--------------------------action ", requestUrl);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// Send FORM to User
					Message fwdLoginMsg = activityHandler.obtainMessage(0,
							this.selfHandler);
					fwdLoginMsg.arg1 = 512;
					Bundle data = new Bundle();
					// The form's action is replaced by an onSubmit hook so the page does not post
					// by itself. The fields come back through the activity's code 544 path to
					// selfHandler, which travels as msg.obj.
					String baseForm = ((String) responseObject).replace("action=\"" + loginEmcidpAction + "\"", "onSubmit=\"processLogin()\"");
					data.putString("loginform", baseForm);
					fwdLoginMsg.setData(data);
					activityHandler.sendMessage(fwdLoginMsg);
				} else if (!TextUtils.isEmpty(connectionError)) {
					running = false;
					errorMessage = "Error de conexión";
					responseString = "Error de conexión" + ":"
							+ connectionError;
					Log.d(logTag, ":::::::::::::: connection error received");
				} else {
					running = false;
					errorMessage = "Error de conexión";
					responseString = "Identificación errónea";
					Log.d(logTag, ":::::::::::::: Other HTML Received");
				}
			} else if (responseObject instanceof JSONObject) {
				// A JSON reply is kept as jsonData, so a SAML object becomes the next POST body.
				// SAMLRequest, SAMLResponse and redirectUrl each keep the loop going. redirectUrl
				// is checked last, so it forces a GET even when a SAML key is also present.
				jsonResponseObject = (JSONObject) responseObject;
				jsonData = jsonResponseObject;
				running = false;
				Log.d(logTag, "----------------------> jsonResponseObject: " + jsonData.names());

				if (jsonResponseObject.has("SAMLRequest")) {
					method = "POST";
					running = true;
					Log.d(logTag, ":::::::::::::: SAML_REQUEST received");
				}
				if (jsonResponseObject.has("SAMLResponse")) {
					method = "POST";
					running = true;
					Log.d(logTag, ":::::::::::::: SAML_RESPONSE received");
				}
				if (jsonResponseObject.has("redirectUrl")) {
					running = true;
					method = "GET";
					try {
						requestUrl = jsonResponseObject
								.getString("redirectUrl");
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.d(logTag,
							":::::::::::::: Window redirect received"
									+ requestUrl);
				}
				// msisdn may sit under item or at the top level. The top-level value is read
				// second, so it wins when both are present.
				String msisdn = null;
				if (jsonResponseObject.has("item")) {
					try {
						if (jsonResponseObject.getJSONObject("item").has(
								"msisdn")) {
							msisdn = jsonResponseObject.getJSONObject("item")
									.getString("msisdn");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (jsonResponseObject.has("msisdn")) {
					try {
						msisdn = jsonResponseObject.getString("msisdn");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// A non-empty msisdn ends the loop as a success, even if a SAML or redirect key
				// had set running. The cookie values gathered so far are added to the reply that
				// becomes jsonData.
				if (!TextUtils.isEmpty(msisdn)) {
					running = false;
					try {
						jsonResponseObject.put("msisdn", msisdn);
						jsonResponseObject.put("psmid", psmid);
						jsonResponseObject.put("IdpSes", idpSession);
						jsonResponseObject.put("IdpSesPer", idpSessionPer);
						jsonResponseObject.put("IdpNet", idpNet);
						jsonResponseObject.put("psmidus", psmidUs);
						jsonResponseObject.put("PSMSimpleSAMLAuthToken", simpleSamlAuthToken);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Log.d(logTag, ":::::::::::::: MSISDN received");
					Log.d(logTag, ":::::::::::::: authToken " + (psmid == null ? "null" : "***"));
					Log.d(logTag, ":::::::::::::: idpSession " + (idpSession == null ? "null" : "***"));
					Log.d(logTag, ":::::::::::::: nodeSession " + (psmidUs == null ? "null" : "***"));
					Log.d(logTag, ":::::::::::::: msisdn " + msisdn);
				} else if (!running) {
					errorMessage = "Error de conexión";
					responseString = "Identificación errónea";
					Log.d(logTag, ":::::::::::::: Other JSON Received");
				}
			} else {
				// parseResponse returns null only when building its JSON object throws.
				running = false;
				errorMessage = "provisional --- invalid HTTP response";
				Log.d(logTag, ":::::::::::::: UNEXPECTED object received");
			}
		}
		// errorMessage alone decides the outcome. On failure, jsonData is replaced by a diagnostic
		// object holding the error, the response text, the last URL and some session values.
		// Either callback runs on this background thread, before onPostExecute.
		if (errorMessage == null) {
			this.callback.onLoginSuccess(jsonData);
		} else {
			jsonData = new JSONObject();
			try {
				jsonData.put("error", errorMessage);
				jsonData.put("response", responseString);
				jsonData.put("requestUrl", requestUrl);
				jsonData.put("psmid", psmid);
				jsonData.put("IdpSes", idpSession);
				jsonData.put("psmidus", psmidUs);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			this.callback.onLoginFailure(jsonData);
		}

		return jsonData;
	}

	/**
	 * Called from onPostExecute on the UI thread. It only logs, because the results reach the
	 * caller through the callback inside authenticate.
	 */
	protected void onAuthResult(JSONObject result) {
		Log.d("++++++++++++++++++++++++++++++", "AuthWebservice onPostExecute");
	}

	protected void onProgress(String... params) {

	}

	@Override
	protected JSONObject doInBackground(String... params) {
		return authenticate(params);
	}

	@Override
	protected void onCancelled() {
		Log.d("++++++++++++++++++++++++++++++", "AuthWebservice onCancelled");
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		onAuthResult(result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		onProgress(values);
	}

}
