/*
 * Forwards a click on one flipper child to the flipper's current item listener, with the child's
 * rebuild-time position, a null parent and the view's id.
 */
package com.fs.ui.adapter;

import android.view.View;

class FlipperClickListener implements View.OnClickListener {
    final AdapterFlipper flipper;
    private final int position;

    FlipperClickListener(AdapterFlipper adapterFlipper, int position) {
        flipper = adapterFlipper;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (flipper.itemClickListener != null)
            flipper.itemClickListener.onItemClick(null, v, position, v.getId());
    }
}
