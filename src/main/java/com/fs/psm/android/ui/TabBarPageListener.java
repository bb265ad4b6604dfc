/*
 * Reacts when the pager settles on a page. It refreshes the activity's options menu, selects the
 * matching tab button through setTabIndex, and, for LazyFragment pages, runs init and first-show
 * with true and then calls onResume.
 */
package com.fs.psm.android.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.fs.ui.fragment.LazyFragment;

class TabBarPageListener implements ViewPager.OnPageChangeListener {
	final TabBarLayout tabBar;

	TabBarPageListener(TabBarLayout _tabBar) {
		this.tabBar = _tabBar;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		Log.v(tabBar.getLogTag(), "onPageSelected(" + position + ")");

		// Invalidating makes the activity rebuild its options menu for the page now shown.
		if(tabBar.getContext() instanceof FragmentActivity) {
			((FragmentActivity)tabBar.getContext()).supportInvalidateOptionsMenu();
		}
		
		tabBar.setTabIndex(position);
		
		Fragment fragment = tabBar.pagerAdapter.getItem(position);
		// runInit, runFirstShow and onResume() are run on each page selection, not only the first.
		if(fragment instanceof LazyFragment) {
			LazyFragment frag = (LazyFragment)fragment;
			
			frag.runInit(true);
			frag.runFirstShow(true);
			frag.onResume();
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {	
	}	
}
