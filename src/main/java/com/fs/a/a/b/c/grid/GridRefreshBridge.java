/*
 * Adapts the library's grid refresh callback to the app's OnPullToRefreshListener.
 */
package com.fs.a.a.b.c.grid;

import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fs.core.ui.widget.OnPullToRefreshListener;

class GridRefreshBridge implements PullToRefreshBase.OnRefreshListener<GridView> {
    final GridPullBase host;
    private final OnPullToRefreshListener listener;

    GridRefreshBridge(GridPullBase base, OnPullToRefreshListener listener) {
        host = base;
        this.listener = listener;
    }

    /**
     * Each pull posts a new runnable to a main-looper Handler, so the listener runs on the main
     * thread in a later message, after this callback has returned.
     */
    @Override
    public void onRefresh(PullToRefreshBase<GridView> event) {
        (new Handler(Looper.getMainLooper())).post(new GridRefreshRunnable(this, listener));
    }
}
