/*
 * Runs the given action when the dialog closes with OK; a cancel runs nothing. The action must not
 * be null.
 */
package com.fs.psm.android.ui.dialog;

class RunnableAcceptCallback extends DialogResultCallback {
	private final Runnable action;

	RunnableAcceptCallback(Runnable action) {
		this.action = action;
	}

	@Override
	public void onOk(ConfirmDialog dlg) {
		super.onOk(dlg);
		action.run();
	}
}
