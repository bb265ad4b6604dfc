/*
 * Observer that an EmptyMessageAdapterView registers on its adapter. On each data change it shows
 * the empty message when the adapter has no items, and the content view otherwise.
 */
package com.fs.psm.android.ui;

import android.database.DataSetObserver;

class AdapterChangeObserver extends DataSetObserver {
    final EmptyMessageAdapterView owner;

    AdapterChangeObserver(EmptyMessageAdapterView owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if (owner.itemAdapter.isEmpty()) {
            owner.showHtmlMessage(owner.emptyMessage);
        } else {
            owner.showContentView();
        }
    }
}
