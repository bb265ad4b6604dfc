/*
 * Forwards taps on grid items to the host's onItemClicked.
 */
package com.fs.a.a.b.c.grid;

import android.view.View;
import android.widget.AdapterView;

import com.fs.ui.adapter.AdapterItemView;

class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final GridPullBase host;

    GridItemClickListener(GridPullBase host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Taps on views that are not AdapterItemView instances are dropped without reaching the
        // host, so onItemClicked only ever sees item views.
        if (view instanceof AdapterItemView) {
            host.onItemClicked((AdapterItemView) view);
        }
    }
}
