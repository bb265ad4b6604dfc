/*
 * ItemAdapter that gets each new item view from its AdapterLinearLayout's createItemView, after
 * which ItemAdapter.getView sets the item on that view.
 */
package com.fs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class LinearAdapter extends ItemAdapter {
    final AdapterLinearLayout layout;

    LinearAdapter(AdapterLinearLayout adapterLinearLayout, Context context) {
        super(context);
        layout = adapterLinearLayout;
    }

    @Override
    protected View createItemView(int position, Object item, ViewGroup parent) {
        return createLayoutItem(position, item, parent);
    }

    /**
     * Passes on the layout's AdapterItemView unchanged, and getView decides reuse and population.
     */
    protected AdapterItemView createLayoutItem(int position, Object item, ViewGroup parent) {
        return layout.createItemView(position, item, parent);
    }
}
