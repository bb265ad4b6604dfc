/*
 * Dialog-dismiss callback that resumes an ActionHandler's pending action list; with null actions,
 * runActions does nothing.
 */
package com.fs.psm.android.api;

class ActionRunnable implements Runnable {
	private final String[] actions;
	final ActionHandler handler;

	ActionRunnable(ActionHandler handler, String[] actions) {
		this.handler = handler;
		this.actions = actions;
	}

	@Override
	public void run() {
		handler.runActions(actions);
	}

}
