/*
 * Runnable that calls onRefresh on the listener given at construction; run does nothing else, so
 * it may be posted any number of times.
 */
package com.fs.psm.android.ui;

import com.fs.core.ui.widget.OnPullToRefreshListener;

/**
 * Runs the pull-to-refresh listener; posted to the main looper by PullToRefreshListenerAdapter.
 */
class CallbackRunnable implements Runnable {
	final PullToRefreshListenerAdapter adapter;
	private final OnPullToRefreshListener listener;

	CallbackRunnable(PullToRefreshListenerAdapter adapter, OnPullToRefreshListener listener) {
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onRefresh();
	}
}
