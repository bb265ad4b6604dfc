package com.fs.psm.android.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * items holds only TabInfo objects; getItem(position) casts each one back and returns the stored
 * fragment, the same instance every time.
 */
public class TabButtonsPagerAdapter extends FragmentPagerAdapter {
	
	protected List items = new ArrayList();

	public TabButtonsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo tabInfo = (TabInfo)items.get(position);
		return tabInfo.fragment;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
}
