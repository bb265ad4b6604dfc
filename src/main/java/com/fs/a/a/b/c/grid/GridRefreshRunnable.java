package com.fs.a.a.b.c.grid;

import com.fs.core.ui.widget.OnPullToRefreshListener;

class GridRefreshRunnable implements Runnable {
    final GridRefreshBridge bridge;
    private final OnPullToRefreshListener listener;

    GridRefreshRunnable(GridRefreshBridge gridrefreshbridge, OnPullToRefreshListener onpulltorefreshlistener) {
        bridge = gridrefreshbridge;
        listener = onpulltorefreshlistener;
    }

    @Override
    public void run() {
        // A null listener fails only here, with a NullPointerException on the main thread.
        listener.onRefresh();
    }
}
