/*
 * Connects an ItemAdapter's change events to its AdapterLinearLayout.
 */
package com.fs.ui.adapter;

import android.database.DataSetObserver;

class LinearDataObserver extends DataSetObserver {
    final AdapterLinearLayout layout;

    LinearDataObserver(AdapterLinearLayout adapterLinearLayout) {
        layout = adapterLinearLayout;
    }

    @Override
    public void onChanged() {
        // rebuild all item views
        layout.rebuildViews();
    }

    @Override
    public void onInvalidated() {
        // This path keeps the current children and only asks for a redraw and a new layout pass,
        // while onChanged rebuilds them.
        layout.invalidate();
        layout.requestLayout();
    }
}
