/*
 * Tab bar made of a horizontally scrolling RadioGroup of buttons above a ViewPager of fragment
 * pages, with the two kept in step. Each button's id is 0x10000000 plus its tab index, which is
 * how checked ids become indexes again. Button clicks, radio checks and pager page changes all
 * call setTabIndex, which checks the button, moves the pager and scrolls the row. selectedIndex
 * stops those callbacks from looping. The context must be a FragmentActivity.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

public class TabBarLayout extends LinearLayout {
	/**
	 * -1 means nothing is selected yet, so the first setTabIndex(0) is never skipped as a repeat.
	 */
	protected int selectedIndex = -1;
	protected RadioGroup radioGroup;
	protected HorizontalScrollView scrollView;

	protected TabButtonsPagerAdapter pagerAdapter;
	protected ViewPager viewPager;
	
	public TabBarLayout(Context context) {
		super(context, null);
		
		this.setId(android.R.id.tabhost);
		this.setOrientation(LinearLayout.VERTICAL);
		
		// Contenedor de los radiosButtons
		this.scrollView = new HorizontalScrollView(context); 
		this.scrollView.setHorizontalScrollBarEnabled(false);
		// fillViewport stretches the RadioGroup to the full width when the buttons are narrower,
		// so the button weights share the spare space.
		this.scrollView.setFillViewport(true);

		LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);	
		addView(this.scrollView, scrollViewParams);
        
        // El contenedor de los radioButtons
        this.radioGroup = new RadioGroup(context);
        this.radioGroup.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.scrollView.addView(radioGroup, radioParams);
        
        // Separador de altura cero
		addView(new FrameLayout(context), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
                
		// El PagerView, el HSV pane no admite mas que un objeto
        this.viewPager = createPager(context);
		// The pager needs a unique id for FragmentPagerAdapter's fragment tags.
		this.viewPager.setId(ViewFactory.nextId(this.viewPager));
        
		LinearLayout.LayoutParams viewPagerParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewPagerParams.weight = 1.0f;
		addView(this.viewPager, viewPagerParams);
		
		// The adapter uses the cast activity's support FragmentManager, which is why the context
		// must be a FragmentActivity.
		this.pagerAdapter = new TabButtonsPagerAdapter( ((FragmentActivity)context).getSupportFragmentManager() );        
		this.viewPager.setAdapter(this.pagerAdapter);
		this.viewPager.setOnPageChangeListener(new TabBarPageListener(this));
		this.radioGroup.setOnCheckedChangeListener(new TabRadioCheckListener(this));
	}

	public int addTab(String id, String title, Fragment fragment) {
		TabButtonsPagerAdapter adapter = this.getTabButtonsPagerAdapter();
		List tabsList = adapter.items;
		
		// The item count before adding is the new tab's index and its pager position.
		int index = tabsList.size();

		// Internamente el RadioGroup utiliza el id de los radioButtons
		final int rootId = 0x10000000;

		RadioButton radioButton = ViewFactory.createTabRadioButton(this.radioGroup);
		// RadioGroup reports the checked button by view id, so the id must decode back to the
		// index. For example, tab 2 gets 0x10000002, and TabRadioCheckListener subtracts
		// 0x10000000 to get 2.
		radioButton.setId(rootId + index);
		radioButton.setTag(id);
		radioButton.setText(title);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 gives each button an equal share of any spare width in the row.
		lp.weight = 1.0f;
		
		ViewFactory.styleTabButton(radioButton);
		radioGroup.addView(radioButton, lp);
		// A click on the tab that is already selected reaches setTabIndex too, which returns early
		// for an unchanged index.
		radioButton.setOnClickListener(new TabClickListener(this, index));
		radioButton.setOnCheckedChangeListener(new RadioStyleListener(this));
		
		TabInfo tabInfo = new TabInfo();
		tabInfo.selected = false;
		tabInfo.fragment = fragment;
		tabInfo.radioButton = radioButton;
		// Only TabInfo objects go into this raw list, and their order matches the button indexes
		// and pager positions.
		tabsList.add(tabInfo);
		
		// Notificamos el cambio
		adapter.notifyDataSetChanged();

		// Checking the first button makes the first tab added the initial selection.
		if (index==0) {
			radioButton.setChecked(true);
		}

		return index;
	}
	
	protected ViewPager createPager(Context context) {
		return new ViewPager(context);
	}
	
	public String getLogTag() {
		return this.getClass().getSimpleName();
	}
	
	public RadioGroup getButtonsRadioGroup() {
		return this.radioGroup;
	}
	
	List getTabButtonInfoList() {
		// This is the adapter's own list, not a copy, so changes here are what the pager sees.
		return this.pagerAdapter.items;
	}

	public TabButtonsPagerAdapter getTabButtonsPagerAdapter() {
		return this.pagerAdapter;
	}
	
	public int getTabIndex() {
		return this.selectedIndex;
	}

	public void setTabIndex(int index) {
		List tabsInfo = getTabButtonInfoList();
		
		// selectedIndex is set before check and setCurrentItem below. The listener callbacks those
		// calls trigger therefore come back with the same index and stop here.
		if(index==this.selectedIndex) {
			return;
		}
		
		this.selectedIndex = index;
		
		TabInfo tabInfo = (TabInfo)tabsInfo.get(index);
		tabInfo.selected = true;
		this.radioGroup.check(0x10000000 + index);
		
		// pasamos el indice al pagerView
		if(this.viewPager.getCurrentItem()!=index) {
			// Solo si el indice esta dentro de las paginas del pager
			if(index>=0 && index<this.pagerAdapter.getCount()) {
				try {
					this.viewPager.setCurrentItem(index);
				}
				catch(Exception ex) {
					Log.e(this.getLogTag(), "setCurrentItem", ex);
				}
			}
		}
	
		if(tabsInfo.size() > 1) {
			// The scroll is proportional to the index. With 5 tabs, a 1000 px group in a 600 px
			// view and index 2, pos is 2/4 × 400 = 200. A negative width difference gives a
			// negative x, which HorizontalScrollView clamps to 0. One tab is skipped to avoid
			// dividing by zero.
			float pos = ((1.0f * index) / (tabsInfo.size() - 1)) * (radioGroup.getWidth() - this.scrollView.getWidth()); 
			this.scrollView.scrollTo((int)pos, 0);
		}
	}
}
