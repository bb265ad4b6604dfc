/*
 * ItemAdapter that gets each new item view from its AdapterScrollView's createItemView, after
 * which ItemAdapter.getView sets the item on that view.
 */
package com.fs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class ScrollAdapter extends ItemAdapter {
    final AdapterScrollView scrollView;

    ScrollAdapter(AdapterScrollView adapterScrollView, Context context) {
        super(context);
        scrollView = adapterScrollView;
    }

    @Override
    protected View createItemView(int position, Object item, ViewGroup parent) {
        return createScrollItem(position, item, parent);
    }

    /**
     * Passes on the scroll view's AdapterItemView unchanged, and getView decides reuse and
     * population.
     */
    protected AdapterItemView createScrollItem(int position, Object item, ViewGroup parent) {
        return scrollView.createItemView(position, item, parent);
    }
}
