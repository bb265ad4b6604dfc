/*
 * URL resource whose response stream is decoded into a Bitmap, scaled when a size is set, and
 * wrapped in a BitmapResponse.
 */
package com.fs.net.request.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.fs.barcode.BitmapScaler;
import com.fs.barcode.cache.Result;
import com.fs.barcode.cache.UrlResource;

import java.io.InputStream;

public class BitmapRequest extends UrlResource {
    protected ImageSize transform;

    public BitmapRequest(Context ctx, String url, ImageSize transform) {
        super(ctx, url);

        this.transform = transform;
    }

    @Override
    public Result parse(InputStream stream, boolean verbose) {
        return decodeBitmap(stream, verbose);
    }

    public BitmapResponse decodeBitmap(InputStream stream, boolean verbose) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // The purgeable and shared-input flags are set only before Lollipop, because the platform
        // ignores them from then on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            options.inPurgeable = true;
            options.inInputShareable = true;

            // Before Honeycomb the 16-bit ARGB_4444 format is used, which halves memory compared
            // with the default ARGB_8888.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        }

        // decodeStream returns null for data it cannot decode, and that null is passed on to the
        // scaler and the response.
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);

        if (transform != null)
            bitmap = BitmapScaler.scaleBitmap(bitmap, transform);

        return new BitmapResponse(this, bitmap);
    }
}
