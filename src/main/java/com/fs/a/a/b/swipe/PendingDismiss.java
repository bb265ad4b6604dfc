/*
 * A row waiting for its collapse to finish: its adapter position, its view, and the height to
 * restore afterwards.
 */
package com.fs.a.a.b.swipe;

import android.view.View;

class PendingDismiss implements Comparable {
    final SwipeDismissTouchListener touchListener;

    public int position;
    public View view;
    public int height;

    public PendingDismiss(SwipeDismissTouchListener touchListener, int position, View view, int height) {
        this.touchListener = touchListener;
        this.position = position;
        this.view = view;
        this.height = height;
    }

    // Orders by descending position
    public int comparePosition(PendingDismiss otherDismiss) {
        // Example: this row at 2 and the other at 5 give 3, so the row at 5 sorts first.
        return otherDismiss.position - position;
    }

    @Override
    public int compareTo(Object obj) {
        return comparePosition((PendingDismiss) obj);
    }
}
