/*
 * Click handler for one tab button. It keeps the button's fixed index and passes it to
 * setTabIndex, which ignores a repeat of the current tab.
 */
package com.fs.psm.android.ui;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final TabBarLayout outer;

	TabClickListener(TabBarLayout _outer, int _index) {
		this.outer = _outer;
		this.index = _index;
	}

	private final int index;

	@Override
	public void onClick(View v) {
		outer.setTabIndex(index);
	}
}
