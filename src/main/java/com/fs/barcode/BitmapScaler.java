/*
 * Resizes a bitmap to a requested ImageSize and returns the bitmap the caller should use from then
 * on, releasing the source when a different one was produced.
 */
package com.fs.barcode;

import android.graphics.Bitmap;

import com.fs.net.request.bitmap.ImageSize;

public class BitmapScaler {
    /**
     * Scales the bitmap to the target size, recycling the source when a new bitmap is created.
     */
    public static Bitmap scaleBitmap(final Bitmap sourceBitmap, final ImageSize targetImageSize) {
        // A null bitmap or size, or a bitmap already at the target size, comes back unchanged.
        if (sourceBitmap != null && targetImageSize != null) {
            if (targetImageSize.getWidth() != sourceBitmap.getWidth() || targetImageSize.getHeight() != sourceBitmap.getHeight()) {
                final Bitmap scaledBitmap =
                        Bitmap.createScaledBitmap(sourceBitmap, targetImageSize.getWidth(), targetImageSize.getHeight(), true);
                // createScaledBitmap can return its input, and recycling it then would free the
                // bitmap being returned.
                if (scaledBitmap != sourceBitmap) {
                    sourceBitmap.recycle();
                }
                return scaledBitmap;
            }
        }
        return sourceBitmap;
    }

}
