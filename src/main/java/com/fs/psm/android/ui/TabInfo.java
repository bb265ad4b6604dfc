/*
 * Per-tab record in the pager adapter's items: the page fragment, its radio button and a selected
 * flag.
 */
package com.fs.psm.android.ui;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

class TabInfo {
	boolean selected;
	Fragment fragment;
	RadioButton radioButton;
}
