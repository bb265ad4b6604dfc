package com.fs.a.a.b.c.list;

import android.os.Handler;
import android.os.Looper;

import com.a.a.a.e;
import com.a.a.a.l;
import com.fs.core.ui.widget.OnPullToRefreshListener;

class ListRefreshBridge implements l {
    final ListPullBase host;
    private final OnPullToRefreshListener listener;

    ListRefreshBridge(ListPullBase listpullbase, OnPullToRefreshListener onpulltorefreshlistener) {
        host = listpullbase;
        listener = onpulltorefreshlistener;
    }

    /**
     * Posts instead of calling directly so onRefresh always runs later on the main thread,
     * whatever thread delivered the event.
     */
    @Override
    public void a(e refreshevent) {
        (new Handler(Looper.getMainLooper())).post(new ListRefreshRunnable(this, listener));
    }
}
