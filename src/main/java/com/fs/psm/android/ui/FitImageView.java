/*
 * ImageView that calls DimenUtil.release on itself when it is detached and before each new bitmap
 * is set. setImage either passes the bitmap to setImageBitmap or wraps it in an unfiltered
 * BitmapDrawable. Both paths request a new layout.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fs.barcode.DimenUtil;

public class FitImageView extends ImageView {    
    public FitImageView(Context context) {
        this(context, null);
        // Only views built from code get FIT_XY here; the AttributeSet constructor leaves the
        // scale type to its attributes.
        setScaleType(ImageView.ScaleType.FIT_XY);
    }
    
    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap, boolean resize) {
        if (resize) {
            setImageBitmap(bitmap);
        } else {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            // resize is always false in this branch, so bitmap filtering is turned off.
            drawable.setFilterBitmap(resize);
            setImageDrawable(drawable);
            requestLayout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DimenUtil.release(this);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getDrawable();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // release runs before the new bitmap replaces the old one.
        DimenUtil.release(this);
        super.setImageBitmap(bitmap);
        requestLayout();
    }
}
