/*
 * Runs the stored action only on an OK close and does nothing on cancel; callers pass a non-null
 * action.
 */
package com.fs.psm.android.ui.dialog;

class RunnableResultCallback extends DialogResultCallback {
	private final Runnable action;

	RunnableResultCallback(Runnable action) {
		this.action = action;
	}

	@Override
	public void onOk(ConfirmDialog dlg) {
		super.onOk(dlg);
		action.run();
	}
}
