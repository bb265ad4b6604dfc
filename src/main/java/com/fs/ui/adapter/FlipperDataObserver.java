/*
 * Connects an ItemAdapter's change events to its AdapterFlipper.
 */
package com.fs.ui.adapter;

import android.database.DataSetObserver;

class FlipperDataObserver extends DataSetObserver {
    final AdapterFlipper flipper;

    FlipperDataObserver(AdapterFlipper adapterFlipper) {
        flipper = adapterFlipper;
    }

    @Override
    public void onChanged() {
        // rebuild all item views
        flipper.rebuildViews();
    }

    @Override
    public void onInvalidated() {
        // Invalidation only redraws and relays out the existing children, and unlike onChanged it
        // rebuilds no item views.
        flipper.invalidate();
        flipper.requestLayout();
    }
}
