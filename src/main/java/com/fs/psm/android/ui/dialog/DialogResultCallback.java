/*
 * Receives a dialog's outcome; both methods do nothing, so a subclass overrides only the outcome
 * it needs.
 */
package com.fs.psm.android.ui.dialog;

public class DialogResultCallback {
	public void onOk(ConfirmDialog dlg) {

	}

	public void onCancel(ConfirmDialog dlg) {

	}
}
