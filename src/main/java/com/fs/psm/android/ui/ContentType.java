/*
 * Plain enum with no fields or methods; the three values differ only by identity and order.
 */
package com.fs.psm.android.ui;

/**
 * Arrangement of a PullToRefreshLayout: everything scrolls (CONTAINER), only the content scrolls
 * (CONTENT), or the content scrolls in a pull-to-refresh view (PULL_TO_REFRESH_CONTENT).
 */
public enum ContentType {
	CONTAINER,
	CONTENT,
	PULL_TO_REFRESH_CONTENT
}
