/*
 * Same role as ListDismissCallback but for ListViewPullBase: dismissed positions go to its
 * dismissItem, and swipe permission comes from its canDismiss.
 */
package com.fs.a.a.b.c.list;

import android.widget.ListView;

import com.fs.a.a.b.swipe.SwipeDismissCallbacks;

class ListViewDismissCallback implements SwipeDismissCallbacks {
    final ListViewPullBase host;

    ListViewDismissCallback(ListViewPullBase listViewPullBase) {
        host = listViewPullBase;
    }

    @Override
    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
        int i, k = reverseSortedPositions.length;
        // Positions are handled in the order given, which the swipe listener delivers highest
        // first, so removing one row does not shift the positions still to come.
        for (i = 0; i < k; i++) {
            host.dismissItem(reverseSortedPositions[i]);
        }

    }

    @Override
    public boolean canDismiss(int position) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && host.canDismiss(position);
    }
}
