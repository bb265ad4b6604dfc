/*
 * Cache manager that fetches a URL as text and reports the result to the listener.
 */
package com.fs.net.request.text;

import android.content.Context;

import com.fs.barcode.cache.CacheManager;
import com.fs.barcode.cache.JobListener;

import java.io.File;

public class StringLoader extends CacheManager {
    public StringLoader(String name, File cacheDir) {
        super(name, cacheDir);
    }

    public void load(Context ctx, String url, JobListener listener) {
        execute(new StringRequest(ctx, url), listener);
    }
}
