/*
 * When the empty message is tapped, asks the owner's adapter host to refresh through
 * notifyChanged.
 */
package com.fs.psm.android.ui;

import android.view.View;

class EmptyMessageClickListener implements View.OnClickListener {
    final EmptyMessageAdapterView owner;

    EmptyMessageClickListener(EmptyMessageAdapterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.itemAdapterView.notifyChanged();
    }
}
