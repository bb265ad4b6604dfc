/*
 * FrameLayout base for item views that holds the item it shows and offers DimenUtil conversions
 * against its own context.
 */
package com.fs.ui.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.fs.barcode.DimenUtil;

public abstract class AdapterItemView extends FrameLayout {

    public AdapterItemView(Context context) {
        super(context);
    }

    public int scaleToPixels(float deviceIndependentPixels) {
        return DimenUtil.scaleToPixels(getContext(), deviceIndependentPixels);
    }

    public int scaleToDensity(float pixels) {
        return DimenUtil.scaleToDensity(getContext(), pixels);
    }

    /**
     * ItemAdapter.getView compares this by identity with the item to show and skips repopulating
     * on a match.
     */
    protected Object item;

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }

}
