/*
 * Base for HTTP resources whose response body is read as text and turned into a Result by a
 * subclass. parse drains the stream into one string, logs it and passes it to parseString. The
 * method chosen at construction, together with the subclass's URL and body, also forms the cache
 * key, the cache file name and the display string.
 */
package com.fs.barcode.cache;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.ParseException;

import org.json.JSONException;

public abstract class BaseRequest extends Resource implements HttpRequest {
    protected HttpMethod method;

    public BaseRequest(Context ctx, HttpMethod method) {
        super(ctx);

        this.method = method;
    }

    @Override
    public Result parse(InputStream stream, boolean verbose) throws IOException, ParseException, JSONException {

        StringBuilder contents = new StringBuilder();

        InputStreamReader reader = new InputStreamReader(stream);
        // Verbose mode reads in 48-char chunks so each logged piece stays short. Each piece is
        // prefixed with the eight-digit offset reached before it, so with full chunks the third
        // logs as 00000096.
        int bufferSize = verbose ? 48 : 8192;
        char[] buffer = new char[bufferSize];

        int read;
        int tot = 0;

        while ((read = reader.read(buffer)) >= 0) {
            contents.append(buffer, 0, read);
            if (verbose)
                Log.v("------>", new DecimalFormat("00000000").format(tot) + ":" + new String(buffer, 0, read));

            tot += read;
        }

        // Closing the reader also closes the stream the caller passed in.
        reader.close();

        String result = contents.toString();

        Log.v(getTypeName(), "ResponseString=" + result);
        Log.v(getTypeName(), "Size=" + result.length());

        return parseString(result);
    }

    /**
     * Receives the whole body as one string, and subclasses build the Result from it.
     */
    protected abstract Result parseString(String responseText) throws ParseException, JSONException;

    @Override
    public String getKey() {
        String key = null;

        try {
            HttpMethod method = getMethod();
            String name = method.getName();
            String url = getUrl();
            byte[] body = getRawData();
            // For example, name A and url B give "A#B", and a body C gives "A#B#C". Any
            // exception yields a null key.
            key = name + "#" + url;

            if (body != null)
                key += "#" + new String(body, "UTF-8");

        } catch (Exception e) {
            key = null;
        }

        return key;
    }

    @Override
    public abstract String getUrl();

    @Override
    public String getCacheName() {
        return Resource.toCacheFileName(getUrl());
    }

    @Override
    public HttpMethod getMethod() {
        return method;
    }

    /**
     * Falls back to the inherited toString if getting the method or URL throws, for example when
     * method is null.
     */
    @Override
    public String toString() {
        try {
            HttpMethod method = getMethod();
            String url = getUrl();
            return method.getName() + "-" + url;
        } catch (Exception e) {
        }

        return super.toString();
    }
}
