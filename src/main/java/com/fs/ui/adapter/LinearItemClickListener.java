/*
 * Default item click listener of AdapterLinearLayout that turns clicks into onItemSelected calls.
 */
package com.fs.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

class LinearItemClickListener implements AdapterView.OnItemClickListener {
    final AdapterLinearLayout layout;

    LinearItemClickListener(AdapterLinearLayout adapterLinearLayout) {
        layout = adapterLinearLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on children that are not AdapterItemView instances are ignored.
        if (view instanceof AdapterItemView) {
            layout.onItemSelected((AdapterItemView) view);
        }
    }
}
