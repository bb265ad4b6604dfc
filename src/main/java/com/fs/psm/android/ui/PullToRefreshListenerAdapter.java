package com.fs.psm.android.ui;

import android.os.Handler;
import android.os.Looper;

import com.fs.lib.util.widget.OnPullToRefreshListener;
import com.refresh.lib.widget.OnRefreshListener;
import com.refresh.lib.widget.RefreshEvent;

/**
 * Adapts the refresh library's listener to OnPullToRefreshListener.
 */
class PullToRefreshListenerAdapter implements OnRefreshListener {
	private final OnPullToRefreshListener l;
	private final PullToRefreshLayout outer;

	PullToRefreshListenerAdapter(PullToRefreshLayout outer, OnPullToRefreshListener l) {
		this.outer = outer;
		this.l = l;
	}

	/**
	 * Posts to the main looper so the callback runs on the UI thread. The event argument is
	 * ignored.
	 */
	@Override
	public void onRefresh(final RefreshEvent event) {
		(
			new Handler(Looper.getMainLooper())
		).post(new CallbackRunnable(this, l));
	}
}
