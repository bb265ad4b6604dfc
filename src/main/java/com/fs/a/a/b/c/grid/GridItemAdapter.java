/*
 * Adapter for the grid widget that builds no item views itself; each one is requested from the
 * owning GridPullBase, so each grid subclass decides how an item looks.
 */
package com.fs.a.a.b.c.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.ui.adapter.ItemAdapter;

class GridItemAdapter extends ItemAdapter {
    final GridPullBase host;

    GridItemAdapter(GridPullBase host, Context context) {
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
