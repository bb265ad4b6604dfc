/*
 * Builds the three offer lists (all, featured, nearby) as either paged tabs or button tabs, chosen
 * by ViewFactory.TABBER_STYLE. The order tabs are added fixes the indexes getSelectedList uses: 0
 * for all, 1 for featured, 2 for nearby.
 */
package com.fs.psm.android.activities.main.offers;

import android.content.Context;

import com.fs.psm.android.ui.SwitchableView;
import com.fs.psm.android.ui.ViewFactory;
import com.fs.ui.fragment.LazyFragment;
import com.fs.ui.fragment.SearchController;

/**
 * View to switch between the offer lists using tabs or buttons. The action bar's search goes to
 * the selected list.
 */
public class OffersTabView extends SwitchableView implements SearchController {
	public OffersTabView(Context context) {
		super(context);
		switch(ViewFactory.TABBER_STYLE){
		case TABS:
			// Paged tabs get fragment classes, while the button tabs below get fragment instances;
			// any other style adds no tabs.
			tabsView.addPagedTab("todas", "Todas", OffersFilterFragment.class, null);
			tabsView.addPagedTab("destacadas", "Destacadas", OffersListFragment.class, null);
			tabsView.addPagedTab("cerca_de_mi", "Cerca de mí", OffersSearchFragment.class,null);
			break;
		case BUTTONS:
			buttonsView.addTab("todas", "Todas", new OffersFilterFragment());
			buttonsView.addTab("destacadas", "Destacadas", new OffersListFragment());
			buttonsView.addTab("cerca_de_mi", "Cerca de mí", new OffersSearchFragment());
			break;
		default:
			break;
		}
	}

	@Override
	public void setTabIndex(int index) {
		// Paged tabs are not moved here; the call does nothing when buttonsView is null.
		if(buttonsView != null){
			buttonsView.setTabIndex(index);
		}
	}

	/**
	 * The selected list's view. Like setTabIndex, this follows buttonsView only.
	 */
	protected SearchController getSelectedList() {
		// The cast holds because each of the three tab views implements SearchController; for
		// example, index 1 yields the OffersListView.
		return (SearchController) ((LazyFragment) buttonsView.getTabButtonsPagerAdapter().getItem(buttonsView.getTabIndex())).getRootView();
	}

	@Override
	public String getSearchHint() {
		return getSelectedList().getSearchHint();
	}

	@Override
	public boolean submitQuery(String query) {
		return getSelectedList().submitQuery(query);
	}

	@Override
	public boolean collapseSearch() {
		return getSelectedList().collapseSearch();
	}
}
