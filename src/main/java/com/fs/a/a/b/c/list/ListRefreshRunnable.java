/*
 * Posted by ListRefreshBridge to the main looper; running it calls the stored listener's onRefresh
 * with no arguments.
 */
package com.fs.a.a.b.c.list;

import com.fs.core.ui.widget.OnPullToRefreshListener;

class ListRefreshRunnable implements Runnable {
    final ListRefreshBridge bridge;
    private final OnPullToRefreshListener listener;

    ListRefreshRunnable(ListRefreshBridge bridge, OnPullToRefreshListener listener) {
        this.bridge = bridge;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onRefresh();
    }
}
