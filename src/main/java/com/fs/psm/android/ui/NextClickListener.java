package com.fs.psm.android.ui;

import android.view.View;

/**
 * Arrow click handler that moves its Carousel forward one item; next ignores taps at the last
 * item.
 */
class NextClickListener implements View.OnClickListener {
    final Carousel owner;

    NextClickListener(Carousel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.next();
    }
}
