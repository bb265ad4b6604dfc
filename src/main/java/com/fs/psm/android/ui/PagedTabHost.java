/*
 * TabHost built in code that pairs a horizontally scrolling row of tabs with a ViewPager of
 * fragment pages. The constructor stacks, vertically, the TabWidget inside a HorizontalScrollView,
 * the zero-height tabcontent frame that TabHost requires, and the pager. One TabHostPagerAdapter
 * is the pager's adapter, its page listener and the tab-change listener, so selecting a tab moves
 * the pager and swiping moves the tab. addPagedTab records each tab's fragment class and arguments
 * in that adapter. The context must be a FragmentActivity.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.fs.barcode.DimenUtil;
import com.fs.loyalty.android.R;

public class PagedTabHost extends TabHost {
	protected HorizontalScrollView scrollView;
	protected TabWidget tabWidget;
	protected TabContentFactory tabContentFactory;
	
	protected ViewPager viewPager;
	protected TabHostPagerAdapter pagerAdapter;
	
	public PagedTabHost(Context context) {
		super(context, null);
		
		this.setId(android.R.id.tabhost);

		LinearLayout dummyLayout = new LinearLayout(context);
		dummyLayout.setOrientation(LinearLayout.VERTICAL);
		
		addView(dummyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		this.scrollView = new HorizontalScrollView(context); 
		this.scrollView.setHorizontalScrollBarEnabled(false);
		// MATCH_PARENT, aqui la scrollView ocupa todo el ancho. 
		LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dummyLayout.addView(this.scrollView, scrollViewParams);
        
		// El contenedor de las pestanas.
		this.tabWidget = new TabWidget(context);
		// TabHost looks its widget and content frame up by the framework ids tabs and tabcontent,
		// so these exact ids are required.
		this.tabWidget.setId(android.R.id.tabs);
		this.tabWidget.setOrientation(LinearLayout.HORIZONTAL);

		// WRAP_CONTENT, importante para que el width sea mayor que el de la scrollView.
		LinearLayout.LayoutParams tabWidgetParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		scrollView.addView(this.tabWidget, tabWidgetParams);
        
		// Layout para el contenido de los TabSpec, el TabHost necesita el id android.R.id.tabcontent.
		FrameLayout tabContent = new FrameLayout(context);
		tabContent.setId(android.R.id.tabcontent);
		// Zero height keeps the TabSpec content frame out of sight, so the pages the user sees
		// come from the ViewPager.
		dummyLayout.addView(tabContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
                
		// El ViewPager con las paginas de cada pestana
        this.viewPager = createPager(context);
		// FragmentPagerAdapter tags its fragments with the pager's view id, so the pager needs a
		// unique id before the adapter is attached.
		this.viewPager.setId(ViewFactory.nextId(this.viewPager));
        
		LinearLayout.LayoutParams viewPagerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Weight 1 gives the pager all the height left below the tab row.
		viewPagerParams.weight = 1.0f;
		dummyLayout.addView(this.viewPager, viewPagerParams);
		
		// This cast fails unless the context is a FragmentActivity.
		this.pagerAdapter = new TabHostPagerAdapter((FragmentActivity)context, this, viewPager);

		this.tabContentFactory = new PagedTabContentFactory(context);

        super.setOnTabChangedListener(pagerAdapter);
        
        // El adapter hace la conexion entre el tabHost y el viewPager
        this.viewPager.setAdapter(this.pagerAdapter);
		
        // Page selections go to the adapter, which sets the current tab while blocking focus on
        // the tab views.
        this.viewPager.setOnPageChangeListener(this.pagerAdapter);
	}
	
	public int dpToPx(float dp) {
		return DimenUtil.dpToPx(this.getContext(), dp);
	}
	
	public int addPagedTab(String tag, String title, Class clazz, Bundle args) {
		// The tab count before adding is the new tab's position, so the first tab returns 0 and
		// the third returns 2.
		int retval = this.tabWidget.getTabCount();
	
		TabSpec tab = this.newTabSpec(tag);
		tab.setIndicator(title);
		tab.setContent(tabContentFactory);
		
		TabSpecInfo info = new TabSpecInfo(tag, clazz, args);
		// The fragments list and the tabs share positions, so they must be appended in the same
		// order, once per tab.
		this.pagerAdapter.fragments.add(info);

		super.addTab(tab);
		// Tells the pager that getCount has grown, so it can create the new page.
		this.pagerAdapter.notifyDataSetChanged();
		
		// Estilo de los tabHosts buttons
		for(int i = 0; i < this.tabWidget.getTabCount(); i++) {
			View tabView = this.tabWidget.getChildTabViewAt(i);

			tabView.setBackgroundResource(R.drawable.psm2_tab_indicator_holo);
			tabView.setPadding(dpToPx(3), 0, dpToPx(3), 0);			
			
			ViewGroup.LayoutParams lp = tabView.getLayoutParams();
			lp.width = LayoutParams.WRAP_CONTENT;
		}
        
		return retval;
	}
	
	/**
	 * Override hook for supplying a ViewPager subclass. It is called once, from the constructor.
	 */
	protected ViewPager createPager(Context context) {
		return new ViewPager(context);
	}
}
