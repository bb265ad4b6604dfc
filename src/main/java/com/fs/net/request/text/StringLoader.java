package com.fs.net.request.text;

import android.content.Context;

import com.fs.barcode.cache.CacheManager;
import com.fs.barcode.cache.JobListener;

import java.io.File;

/**
 * Loads URLs as text through the cache.
 */
public class StringLoader extends CacheManager {
    public StringLoader(String cookie, File cacheDir) {
        super(cookie, cacheDir);
    }

    /**
     * mime is passed as the StringRequest url.
     */
    public void load(Context ctx, String mime, JobListener listener) {
        execute(new StringRequest(ctx, mime), listener);
    }
}
