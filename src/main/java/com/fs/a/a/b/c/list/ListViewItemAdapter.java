/*
 * Adapter for ListViewPullBase whose item views all come from the host's createItemView, keeping
 * item layout in the list subclass.
 */
package com.fs.a.a.b.c.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.ui.adapter.ItemAdapter;

class ListViewItemAdapter extends ItemAdapter {
    final ListViewPullBase host;

    ListViewItemAdapter(ListViewPullBase listViewPullBase, Context context) {
        super(context);
        host = listViewPullBase;
    }

    @Override
    protected View createItemView(int position, Object item, ViewGroup parent) {
        return createHostItemView(position, item, parent);
    }

    /**
     * The position argument is forwarded unchanged as the host's first parameter.
     */
    protected AdapterItemView createHostItemView(int position, Object item, ViewGroup parent) {
        return host.createItemView(position, item, parent);
    }
}
