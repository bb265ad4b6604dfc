/*
 * Bridges the pull-to-refresh library's refresh callback to an OnPullToRefreshListener by posting
 * a CallbackRunnable to the main looper. The listener code therefore runs later on the UI thread,
 * after onRefresh has returned.
 */
package com.fs.psm.android.ui;

import android.os.Handler;
import android.os.Looper;

import com.fs.core.ui.widget.OnPullToRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListenerAdapter implements PullToRefreshBase.OnRefreshListener {
	private final OnPullToRefreshListener listener;
	private final PullToRefreshLayout outer;

	PullToRefreshListenerAdapter(PullToRefreshLayout outer, OnPullToRefreshListener listener) {
		this.outer = outer;
		this.listener = listener;
	}

	@Override
	public void onRefresh(final PullToRefreshBase event) {
		(
			new Handler(Looper.getMainLooper())
		).post(new CallbackRunnable(this, listener));
	}
}
