/*
 * One callback, onRefresh, with no arguments and no result.
 */
package com.fs.core.ui.widget;

/**
 * Told when the user pulls a list or grid to refresh it.
 */
public interface OnPullToRefreshListener {
	void onRefresh();
}
