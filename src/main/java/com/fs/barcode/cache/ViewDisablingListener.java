/*
 * Disables a view while a job runs and, on finish, restores whatever enabled state it had when the
 * job started.
 */
package com.fs.barcode.cache;

import android.view.View;

public class ViewDisablingListener extends AbstractJobListener {

	protected final View view;
	protected boolean wasEnabled;

	public ViewDisablingListener(View view) {
		this.view = view;
	}

	@Override
	public void started() {
		super.started();
		wasEnabled = view.isEnabled();
		view.setEnabled(false);
	}

	@Override
	public void finished() {
		super.finished();
		view.setEnabled(wasEnabled);
	}

}
