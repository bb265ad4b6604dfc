/*
 * Adapter for ListPullBase that builds no views itself; each item view comes from the host's
 * createItemView, so list subclasses control item appearance.
 */
package com.fs.a.a.b.c.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.ui.adapter.ItemAdapter;

class ListItemAdapter extends ItemAdapter {
    final ListPullBase host;

    ListItemAdapter(ListPullBase host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected View createItemView(int position, Object item, ViewGroup parent) {
        return createHostItemView(position, item, parent);
    }

    /**
     * The adapter position is passed on as the host's first argument.
     */
    protected AdapterItemView createHostItemView(int position, Object item, ViewGroup parent) {
        return host.createItemView(position, item, parent);
    }
}
