/*
 * Scrolls the detail view's scroll view so that the top of the "Más información" text meets the
 * top of the visible area, with the horizontal position set to 0.
 */
package com.fs.psm.android.activities.detalleoferta;

class ScrollToSectionRunnable implements Runnable {

    final ExpandClickListener owner;

    ScrollToSectionRunnable(ExpandClickListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.owner.owner.refreshLayout.getScrollView().scrollTo(0,
                owner.owner.owner.moreInfoText.getTop());
    }

}
