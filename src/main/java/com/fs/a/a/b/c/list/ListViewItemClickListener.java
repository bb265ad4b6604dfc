/*
 * Forwards taps on rows of a ListViewPullBase to its onItemClicked.
 */
package com.fs.a.a.b.c.list;

import android.view.View;
import android.widget.AdapterView;

import com.fs.ui.adapter.AdapterItemView;

class ListViewItemClickListener implements AdapterView.OnItemClickListener {
    final ListViewPullBase host;

    ListViewItemClickListener(ListViewPullBase listViewPullBase) {
        host = listViewPullBase;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Rows that are not AdapterItemView instances never reach the host.
        if (view instanceof AdapterItemView) {
            host.onItemClicked((AdapterItemView) view);
        }
    }
}
