/*
 * Forwards list item taps to ListPullBase.onItemClicked.
 */
package com.fs.a.a.b.c.list;

import android.view.View;
import android.widget.AdapterView;

import com.fs.ui.adapter.AdapterItemView;

class ListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ListPullBase host;

    ListItemClickListener(ListPullBase host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Only AdapterItemView rows reach the host; taps on any other view in the list are
        // ignored.
        if (view instanceof AdapterItemView) {
            host.onItemClicked((AdapterItemView) view);
        }
    }
}
