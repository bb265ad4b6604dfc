package com.fs.a.a.b.c.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.ui.adapter.ItemAdapter;

/**
 * Forwards item view creation to the host grid, so the grid subclass decides what each cell looks
 * like.
 */
class GridItemAdapter extends ItemAdapter {
    final GridPullBase host;

    GridItemAdapter(GridPullBase gridpullbase, Context context) {
        super(context);
        host = gridpullbase;
    }

    @Override
    protected View createItemView(int position, Object object, ViewGroup viewgroup) {
        return createHostItemView(position, object, viewgroup);
    }

    protected AdapterItemView createHostItemView(int position, Object object, ViewGroup viewgroup) {
        return host.createItemView(position, object, viewgroup);
    }
}
