/*
 * Cache manager that loads an image from a URL, optionally scaled to a given size, and reports to
 * the listener.
 */
package com.fs.net.request.bitmap;

import android.content.Context;

import com.fs.barcode.cache.CacheManager;
import com.fs.barcode.cache.JobListener;

import java.io.File;

public class BitmapLoader extends CacheManager {
    public BitmapLoader(String name, File cacheDir) {
        super(name, cacheDir);
    }

    public void load(Context ctx, String url, ImageSize transform, JobListener listener) {
        execute(new BitmapRequest(ctx, url, transform), listener);
    }
}
