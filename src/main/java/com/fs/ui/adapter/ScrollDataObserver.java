/*
 * Connects an ItemAdapter's change events to its AdapterScrollView, where a change rebuilds the
 * item views in its container.
 */
package com.fs.ui.adapter;

import android.database.DataSetObserver;

class ScrollDataObserver extends DataSetObserver {
    final AdapterScrollView scrollView;

    ScrollDataObserver(AdapterScrollView adapterScrollView) {
        scrollView = adapterScrollView;
    }

    @Override
    public void onChanged() {
        scrollView.rebuildViews();
    }

    @Override
    public void onInvalidated() {
        // Invalidation only redraws and relays out, and the children stay.
        scrollView.invalidate();
        scrollView.requestLayout();
    }
}
