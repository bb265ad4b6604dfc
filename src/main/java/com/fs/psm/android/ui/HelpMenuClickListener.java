/*
 * Handles a click on the Help menu item by showing the fragment's help dialog in its activity and
 * reporting whether help existed.
 */
package com.fs.psm.android.ui;

import android.view.MenuItem;

class HelpMenuClickListener implements MenuItem.OnMenuItemClickListener {
	HelpMenuClickListener(BaseMenuFragment _outer) {
		outer = _outer;
	}
	
	final BaseMenuFragment outer;

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return outer.showHelp(outer.getActivity());
	}
}
