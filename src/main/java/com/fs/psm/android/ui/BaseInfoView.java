/*
 * Vertical layout whose helpers take the context from the view: getLogTag gives the runtime
 * subclass's simple name, and dpToPx and scaleToPixels both convert dp the same way through
 * DimenUtil.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.widget.LinearLayout;

import com.fs.barcode.DimenUtil;

/**
 * Vertical LinearLayout base of the app's screens and info panels, with the log tag and size
 * helpers they share. Also used as a plain stacked container.
 */
public class BaseInfoView extends LinearLayout {
	public BaseInfoView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public String getLogTag() {
		return getClass().getSimpleName();
	}

	public int dpToPx(float dp) {
		return DimenUtil.dpToPx(getContext(), dp);
	}

	public int scaleToPixels(float dp) {
		return DimenUtil.scaleToPixels(getContext(), dp);
	}
}
