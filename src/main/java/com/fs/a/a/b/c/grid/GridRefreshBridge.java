package com.fs.a.a.b.c.grid;

import android.os.Handler;
import android.os.Looper;

import com.a.a.a.e;
import com.a.a.a.l;
import com.fs.core.ui.widget.OnPullToRefreshListener;

class GridRefreshBridge implements l {
    final GridPullBase host;
    private final OnPullToRefreshListener listener;

    GridRefreshBridge(GridPullBase base, OnPullToRefreshListener onpulltorefreshlistener) {
        host = base;
        listener = onpulltorefreshlistener;
    }

    /**
     * Posting to the main looper makes onRefresh always run on the main thread, and always later,
     * never inside this callback.
     */
    @Override
    public void a(e event) {
        (new Handler(Looper.getMainLooper())).post(new GridRefreshRunnable(this, listener));
    }
}
