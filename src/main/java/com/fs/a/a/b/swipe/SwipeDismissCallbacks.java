/*
 * Hooks asking which rows may be swiped and reporting removed positions.
 */
package com.fs.a.a.b.swipe;

import android.widget.ListView;

public interface SwipeDismissCallbacks {
    void onDismiss(ListView listView, int[] reverseSortedPositions);

    boolean canDismiss(int position);
}
