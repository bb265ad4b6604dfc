/*
 * Link-aware text view for the HTML dialog. After the base class handles a clicked link, it
 * dismisses the owner, which then reports onOk.
 */
package com.fs.psm.android.ui.dialog;

import android.content.Context;
import android.text.style.URLSpan;

import com.fs.psm.android.ui.LinkTextView;

class DialogLinkTextView extends LinkTextView {
	final HtmlAlertDialog owner;

	DialogLinkTextView(HtmlAlertDialog owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void handleUrlClick(URLSpan span) {
		super.handleUrlClick(span);
		owner.dismiss();
	}
}
