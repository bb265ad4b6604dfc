/*
 * Forwards a click on one layout child to the layout's current item listener, with the child's
 * rebuild-time position, a null parent and the view's id.
 */
package com.fs.ui.adapter;

import android.view.View;

class LinearClickListener implements View.OnClickListener {
    final AdapterLinearLayout layout;
    private final int position;

    LinearClickListener(AdapterLinearLayout adapterLinearLayout, int position) {
        layout = adapterLinearLayout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (layout.itemClickListener != null)
            layout.itemClickListener.onItemClick(null, v, position, v.getId());
    }
}
