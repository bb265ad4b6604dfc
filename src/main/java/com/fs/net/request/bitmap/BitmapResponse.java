/*
 * Result holding a decoded Bitmap together with the request that produced it.
 */
package com.fs.net.request.bitmap;

import android.graphics.Bitmap;

import com.fs.barcode.cache.Resource;
import com.fs.barcode.cache.Result;

public class BitmapResponse extends Result {

    public BitmapResponse(Resource resource, Bitmap bitmap) {
        super(resource, bitmap);
    }

}
