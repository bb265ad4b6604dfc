/*
 * Connects swipe-to-dismiss events to ListPullBase: dismissed rows are removed through the host,
 * and the host decides which rows may be swiped.
 */
package com.fs.a.a.b.c.list;

import android.widget.ListView;

import com.fs.a.a.b.swipe.SwipeDismissCallbacks;

class ListDismissCallback implements SwipeDismissCallbacks {
    final ListPullBase host;

    ListDismissCallback(ListPullBase host) {
        this.host = host;
    }

    @Override
    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
        int i = 0;
        int length = reverseSortedPositions.length;
        while (i < length) {
            host.dismissItem(reverseSortedPositions[i]);
            i++;
        }
    }

    @Override
    public boolean canDismiss(int position) {
        // Swiping is refused below API 11 whatever the host says.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && host.canDismiss(position);
    }
}
