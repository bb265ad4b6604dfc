/*
 * Reapplies ViewFactory's tab styling to a tab radio button whenever its checked state changes, in
 * either direction.
 */
package com.fs.psm.android.ui;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class RadioStyleListener implements CompoundButton.OnCheckedChangeListener {
	final TabBarLayout outer;

	RadioStyleListener(TabBarLayout _outer) {
		this.outer = _outer;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ViewFactory.styleTabButton((RadioButton)buttonView);
	}
}
