/*
 * Reports how an HtmlAlertDialog's built AlertDialog closed: onCancel on the owner's callback if
 * the cancelled flag was set, otherwise onOk.
 */
package com.fs.psm.android.ui.dialog;

import android.content.DialogInterface;
import android.util.Log;

class AlertDismissListener implements DialogInterface.OnDismissListener {
	final HtmlAlertDialog owner;

	AlertDismissListener(HtmlAlertDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// With no callback set, the close is silent; an exception thrown by the callback is logged
		// under the callback's name and does not propagate.
		if (owner.listener != null) {
			if (owner.cancelled)
				try {
					owner.listener.onCancel(owner);
				} catch (Exception e) {
					Log.e("onCancel", e.getMessage(), e);
				}
			else
				try {
					owner.listener.onOk(owner);
				} catch (Exception e) {
					Log.e("onOk", e.getMessage(), e);
				}
		}
	}
}
