/*
 * Posted by GridRefreshBridge to the main looper; running it calls the stored listener's onRefresh
 * with no arguments.
 */
package com.fs.a.a.b.c.grid;

import com.fs.core.ui.widget.OnPullToRefreshListener;

class GridRefreshRunnable implements Runnable {
    final GridRefreshBridge bridge;
    private final OnPullToRefreshListener listener;

    GridRefreshRunnable(GridRefreshBridge bridge, OnPullToRefreshListener listener) {
        this.bridge = bridge;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onRefresh();
    }
}
