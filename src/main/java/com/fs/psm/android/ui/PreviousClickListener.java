package com.fs.psm.android.ui;

import android.view.View;

/**
 * Arrow click handler that moves its Carousel back one item; previous ignores taps at the first
 * item.
 */
class PreviousClickListener implements View.OnClickListener {
    final Carousel owner;

    PreviousClickListener(Carousel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.previous();
    }
}
