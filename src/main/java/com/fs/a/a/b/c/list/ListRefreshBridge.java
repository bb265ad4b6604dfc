/*
 * Turns the library's list refresh callback into a call on the app's OnPullToRefreshListener.
 */
package com.fs.a.a.b.c.list;

import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fs.core.ui.widget.OnPullToRefreshListener;

class ListRefreshBridge implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ListPullBase host;
    private final OnPullToRefreshListener listener;

    ListRefreshBridge(ListPullBase host, OnPullToRefreshListener listener) {
        this.host = host;
        this.listener = listener;
    }

    /**
     * Instead of calling the listener inside this callback, a new runnable is posted to a
     * main-looper Handler, so onRefresh runs later on the main thread.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> event) {
        (new Handler(Looper.getMainLooper())).post(new ListRefreshRunnable(this, listener));
    }
}
