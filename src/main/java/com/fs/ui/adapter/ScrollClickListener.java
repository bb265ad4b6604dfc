/*
 * Forwards a click on one scroll item to the scroll view's current item listener, with the item's
 * rebuild-time position, a null parent and the view's id.
 */
package com.fs.ui.adapter;

import android.view.View;

class ScrollClickListener implements View.OnClickListener {
    final AdapterScrollView scrollView;
    private final int position;

    ScrollClickListener(AdapterScrollView adapterScrollView, int position) {
        scrollView = adapterScrollView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (scrollView.itemClickListener != null)
            scrollView.itemClickListener.onItemClick(null, v, position, v.getId());
    }
}
