/*
 * Turns the checked button id back into a tab index by subtracting the 0x10000000 base that addTab
 * gives each button, then selects that tab.
 */
package com.fs.psm.android.ui;

import android.widget.RadioGroup;

class TabRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final TabBarLayout outer;

	TabRadioCheckListener(TabBarLayout _outer) {
		this.outer = _outer;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = checkedId - 0x10000000;
		outer.setTabIndex(index);
	}
}
