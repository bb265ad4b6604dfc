package com.fs.net.request.bitmap;

import android.content.Context;

import com.fs.barcode.cache.CacheManager;
import com.fs.barcode.cache.JobListener;

import java.io.File;

/**
 * Loads URLs as bitmaps through the cache.
 */
public class BitmapLoader extends CacheManager {
    public BitmapLoader(String cookie, File cacheDir) {
        super(cookie, cacheDir);
    }

    /**
     * A null transform keeps the decoded size.
     */
    public void load(Context ctx, String mime, ImageSize transform, JobListener listener) {
        execute(new BitmapRequest(ctx, mime, transform), listener);
    }
}
