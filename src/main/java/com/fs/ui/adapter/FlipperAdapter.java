/*
 * ItemAdapter that gets each new item view from its AdapterFlipper's createItemView, after which
 * ItemAdapter.getView sets the item on that view.
 */
package com.fs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class FlipperAdapter extends ItemAdapter {
    final AdapterFlipper flipper;

    FlipperAdapter(AdapterFlipper adapterFlipper, Context context) {
        super(context);
        flipper = adapterFlipper;
    }

    @Override
    protected View createItemView(int position, Object item, ViewGroup parent) {
        return createFlipperItem(position, item, parent);
    }

    /**
     * Passes on the flipper's AdapterItemView unchanged, and getView decides reuse and population.
     */
    protected AdapterItemView createFlipperItem(int position, Object item, ViewGroup parent) {
        return flipper.createItemView(position, item, parent);
    }
}
