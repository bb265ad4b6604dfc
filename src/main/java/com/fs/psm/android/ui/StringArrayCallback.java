/*
 * Single-method callback that is handed an array of strings.
 */
package com.fs.psm.android.ui;

public interface StringArrayCallback {
	abstract void onStringsReceived(String[] args);
}
