package com.fs.a.a.b.c.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.ui.adapter.ItemAdapter;

/**
 * Delegates item view creation to the host list; the adapter position goes into the host's
 * itemType argument.
 */
class ListItemAdapter extends ItemAdapter {
    final ListPullBase host;

    ListItemAdapter(ListPullBase listpullbase, Context context) {
        super(context);
        host = listpullbase;
    }

    @Override
    protected View createItemView(int position, Object object, ViewGroup viewgroup) {
        return createHostItemView(position, object, viewgroup);
    }

    protected AdapterItemView createHostItemView(int position, Object object, ViewGroup viewgroup) {
        return host.createItemView(position, object, viewgroup);
    }
}
