package com.fs.psm.android.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

/**
 * This is a helper class that implements a paging scheme to each of the tabs of a
 * {@link TabHost}.  It associates each tab label with the name of a fragment class
 * and its arguments.  When the tab is selected, it displays the fragment using a
 * {@link ViewPager}.  The use of ViewPager allows the user to page left and right
 * to dynamically switch between fragments.
 * 
 * Coordina el contenido del tabHost y del viewPager, actuan como un unico 
 * elemento.  
 */
public class TabHostPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {	
	final FragmentActivity activity;
	final PagedTabHost tabHost;
	final ArrayList fragments = new ArrayList();
	
	public TabHostPagerAdapter(FragmentActivity _activity, PagedTabHost _tabHost, ViewPager _pager) {
		super(_activity.getSupportFragmentManager());
		this.activity = _activity;
		this.tabHost = _tabHost;
	}

	/**
	 * Creates a new fragment on every call from the class name and arguments. TabHost is an
	 * adapter that syncs a TabHost and a ViewPager.
	 */
	@Override
	public Fragment getItem(int position) {
		TabSpecInfo info = (TabSpecInfo)this.fragments.get(position);
		String clazzName = info.clazz.getName();
		return Fragment.instantiate(getContext(), clazzName, info.args);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Called with the position of the page that was reached.
	 */
	@Override
	public void onPageSelected(int position) {
		TabWidget tabWidget = tabHost.getTabWidget();
		int descendantFocusability = tabWidget.getDescendantFocusability();
	
		// Focus is blocked while the tab changes so the tab widget does not take focus from the
		// page; the previous setting is then restored.
		tabWidget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		tabHost.setCurrentTab(position);
		tabWidget.setDescendantFocusability(descendantFocusability);
	}
	
	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	public Context getContext() {
		return this.activity;
	}

	public ViewPager getPager() {
		return this.tabHost.viewPager;
	}
	
	// Sincroniza el viewPager y el scroll de las pestanas con la pestana seleccionada
	@Override
	public void onTabChanged(String tag) {
		ViewPager pager = getPager();
		
		int position = tabHost.getCurrentTab();
		
		// Only a differing position is set, so the pager's page listener does not loop back into
		// setCurrentTab.
		if(pager.getCurrentItem() != position) {
			// Ensure that the page is indeed selected
			pager.setCurrentItem(position);
		}
		
		// Same proportional scroll as TabBarLayout: 4 tabs, position 3, widget 1000 and view 700
		// gives 1.0 * 300 = 300.
		if(getCount() > 1) {
			float pos = ((1.0f * position) / (getCount() - 1)) * (this.tabHost.tabWidget.getWidth() - this.tabHost.scrollView.getWidth());
			this.tabHost.scrollView.scrollTo((int) pos, 0);
		}
	}
}
