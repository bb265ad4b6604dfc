/*
 * Performs the job's resource as a blocking HTTP request on the background thread of AsyncRequest.
 * An inner loop opens a fresh connection on each pass, sends the headers and any body, and exits
 * only on 200. Other positive codes become a CacheException, while a code of -1 sleeps a second
 * and reconnects, up to maxRetries times. The body is unwrapped from gzip when marked so,
 * optionally passed through the job manager's cache, and parsed by the resource. A connection
 * failure raises a negative code; if a handler is set, that starts a shared re-authentication and
 * then restarts the whole loop.
 */
package com.fs.barcode.cache;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;

public class HttpTask extends AsyncRequest {

    final int maxRetries = 100;
    /**
     * Counted only for -1 responses and never reset, even across re-authentication restarts, so
     * one task gets at most 100 such sleeps in total.
     */
    int retryCount = 0;

    /**
     * Static and shared by every task, and volatile so that tasks polling it see a change made
     * from another thread.
     */
    private static volatile boolean reauthInProgress = false;
    private static ReauthHandler reauthHandler = null;

    public static void setReauthHandler(ReauthHandler handler) {
        HttpTask.reauthHandler = handler;
    }

    /**
     * Failing tasks keep waiting until some caller passes false here, and nothing in this class
     * does so.
     */
    public static void setReauthInProgress(boolean mode) {
        reauthInProgress = mode;
    }

    public static boolean isReauthInProgress() {
        return reauthInProgress;
    }

    public HttpTask(Job job) {
        super(job);
    }

    @Override
    protected Result performRequest() throws CacheException, IOException, InterruptedException, ParseException, JSONException {

        while (true) {
            try {
                Resource resource;
                String cacheFileName;
                HttpURLConnection ucon;

                while (true) {
                    resource = job.getResource();
                    cacheFileName = resource.getCacheName();


                    /**
                     * DATOS DE LA SOLICITUD
                     */
                    HttpRequest request = getRequest();
                    HttpMethod method = request.getMethod();
                    String urlString = request.getUrl();
                    String userAgent = request.getUserAgent();
                    String cookie = request.getSessionKey();

                    Log.v(getTag(), method + ": " + urlString);

                    URL url = new URL(urlString);
                    ucon = (HttpURLConnection) url.openConnection();

                    // Redirects are followed only for requests with a body. Otherwise a 302 or 303
                    // reaches the checks below and fails.
                    ucon.setInstanceFollowRedirects(request.hasBody());
                    ucon.setUseCaches(false);


                    if (cookie != null) {
                        Log.v(getTag(), "Cookie: ***");
                        ucon.setRequestProperty("Cookie", cookie);
                    }

                    ucon.setConnectTimeout(2 * 1000);
                    ucon.setReadTimeout(60 * 1000);

                    ucon.setRequestProperty("User-Agent", userAgent);
                    ucon.setRequestProperty("Accept-Encoding", "gzip,deflate");
                    ucon.setRequestProperty("Accept", "application/json");

                    // method.toString() must be a verb HttpURLConnection accepts, or this throws a
                    // ProtocolException, which escapes as an IOException without a retry.
                    ucon.setRequestMethod(method.toString());

                    // Runs after the defaults, so the request can override or add headers before
                    // anything is written.
                    request.appendProperties(ucon);

                    byte[] raw = request.getRawData();

                    if (raw != null) {
                        Log.v(getTag(), "Raw data: " + new String(raw,"UTF-8"));
                        ucon.setDoOutput(true);
                        ucon.setRequestProperty("Content-Length", Integer.toString(raw.length));
                        // Writing the body opens the connection, so every header must already be
                        // set. A failure here is an IOException, not a CacheException, and is not
                        // retried.
                        ucon.getOutputStream().write(raw);
                    }

                    int code = -1;

                    try {
                        // Any exception while fetching the status, such as a timeout or a refused
                        // connection, becomes code -1 in a CacheException, which is the case the
                        // re-authentication path below handles.
                        code = ucon.getResponseCode();

                        Log.v(getTag(), "ResponseCode = " + code);
                    } catch (Exception e) {

                        Log.e(getTag(), "Error de conexi\u00f3n", e);
                        throw new CacheException(-1, "Error de conexi\u00f3n", e);
                    }

                    if (code == HttpURLConnection.HTTP_OK) {
                        break;
                    }

                    // 302 and 303 only log their target, and the request then fails with that
                    // status as its code.
                    if (code == HttpURLConnection.HTTP_MOVED_TEMP) {
                        Map<String, List<String>> headers = ucon.getHeaderFields();
                        if (headers.containsKey("Location")) {
                            String location = headers.get("Location").get(0);
                            Log.w(getTag(), "Redirect: " + location);
                        }

                        throw new CacheException(code, "Redirect");
                    }

                    if (code == HttpURLConnection.HTTP_SEE_OTHER) {
                        Map<String, List<String>> headers = ucon.getHeaderFields();
                        if (headers.containsKey("Location")) {
                            String location = headers.get("Location").get(0);
                            Log.w(getTag(), "See other: " + location);
                        }

                        throw new CacheException(code, "See other");
                    }

                    if (code == HttpURLConnection.HTTP_BAD_METHOD) {
                        throw new CacheException(code, "Method not allowed");
                    }

                    if (code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        throw new CacheException(code, "Internal server error");
                    }

                    // Any other positive status, such as 404, fails with that status and never
                    // triggers re-authentication.
                    if (code > 0) {
                        throw new CacheException(code, "Response code = " + code);
                    }

                    // Reached only when getResponseCode returned -1, meaning the reply was not
                    // valid HTTP. Waits a second, then reconnects, up to maxRetries times.
                    if (retryCount++ >= maxRetries) {
                        throw new CacheException(code, "Response code = " + code);
                    }
                    Thread.sleep(1000);
                }

                Map<String, List<String>> headers = ucon.getHeaderFields();
                InputStream in = ucon.getInputStream();

                String encoding = null;

                if (headers != null) {
                    // Only the first Content-Encoding value is checked, and only an exact "gzip"
                    // is unwrapped; anything else is read as it comes.
                    List<String> list = headers.get("Content-Encoding".toLowerCase());
                    if (list != null) {
                        encoding = list.get(0);
                    }

                    if (encoding != null && encoding.equals("gzip")) {
                        in = new GZIPInputStream(ucon.getInputStream());
                    } else {
                        Log.w(getTag(), "Response is not using GZIP");
                    }
                }

                /**
                 * SE ALMACENA EN EL CACHE
                 */
                if (job.manager.cacheDir != null) {
                    if (resource.isCacheable() && cacheFileName != null) {
                        Log.v(getTag(), "Caching to " + cacheFileName);

                        in = job.manager.cacheStream(in, cacheFileName);
                    }
                }

                // verbose is false here, so BaseRequest reads in 8192-char chunks without logging
                // each one.
                Result response = resource.parse(in, false);
                in.close();
                ucon.disconnect();

                return response;
            } catch (CacheException e) {
                // A negative code means the connection failed: ask for re-authentication once, then retry
                if (e.getCode() < 0 && reauthHandler != null) {
                    // The first task to fail starts re-authentication. It and the tasks arriving
                    // while it runs wait for it, then retry.
                    synchronized (HttpTask.class) {
                        // The class lock makes checking and setting the flag a single step.
                        if (!isReauthInProgress()) {
                            setReauthInProgress(true);
                            Context context = getJob().getContext();
                            reauthHandler.onAuthRequired(context);
                        }
                    }
                    // Polling happens outside the lock, so other failing tasks can enter it and
                    // join the wait.
                    while (isReauthInProgress()) {
                        Thread.sleep(100);
                    }
                    // Restarts with a fresh connection, with no limit on how many times
                    // re-authentication can repeat.
                    continue;
                }
                // Positive codes, and any code when no handler is set, reach runRequest, which
                // records ERROR.
                throw e;
            }
        }
    }

    /**
     * The job's resource must implement HttpRequest, or this cast throws ClassCastException.
     */
    public HttpRequest getRequest() {
        return (HttpRequest) job.resource;
    }
}
