/*
 * Base for lazy fragments whose root view is a BaseLayout. It forwards init, first-show, resume
 * and activity results to that layout. When the root view doesn't exist yet, it sets the inherited
 * needsInit or needsFirstShow flag, and ensureInit retries init later. onCreateOptionsMenu adds a
 * search action when the root view is a SearchController and an overflow help item when a subclass
 * supplies both help texts.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.fs.barcode.BundleUtils;
import com.fs.ui.fragment.LazyFragment;
import com.fs.ui.fragment.SearchController;
import com.fs.loyalty.android.R;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.ui.dialog.HtmlAlertDialog;

public abstract class BaseMenuFragment extends LazyFragment {
	@Override
	protected void onInit() {
		super.onInit();

		// ensureInit clears needsInit before calling onInit again, so this nested call can rerun
		// onInit at most once and doesn't recurse further.
		ensureInit();
		
		// Establecer el titulo
		Bundle args = getActivity().getIntent().getExtras();
		// The title is read from the hosting activity's intent extra "actionBarTitle". When that
		// extra is absent, the bar keeps its current title.
		String title = BundleUtils.optBundleString(args, "actionBarTitle", null);
		if (title!=null) {
			ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
			actionBar.setTitle(title);
		}
		
		// The root view is cast to BaseLayout here and in every other callback, so a subclass's
		// root view must be a BaseLayout or null. Any other type throws ClassCastException.
		BaseLayout baseLayout = (BaseLayout)getRootView();
		if(baseLayout!=null) {
			baseLayout.ensureInit();
		}
		else {
			// With this flag set, the ensureInit calls in onFirstShown and onResume run onInit
			// again once an activity is attached.
			this.needsInit = true;
		}
	}

	@Override
	public void onFirstShown() {
		super.onFirstShown();
		ensureInit();
		
		BaseLayout baseLayout = (BaseLayout)getRootView();
		if(baseLayout!=null) {
			baseLayout.ensureFirstShown();
		}
		else {
			// Records that the layout's first-show step is still owed because there is no root
			// view to receive it.
			this.needsFirstShow = true;
		}
	}
	
	public String getHelpTitle() {
		return null;
	}

	public String getHelpMessage() {
		return null;
	}
	
	/**
	 * Both texts must be non-null. The defaults return null, so the help item is added and
	 * showHelp succeeds only when a subclass overrides both getters.
	 */
	public boolean hasHelp() {
		return getHelpTitle()!=null && getHelpMessage()!=null;
	}
	
	public void onIndexChanged(int indexFragment) {
	}

	/**
	 * Runs onInit now unless it has already run (or is running). Before the fragment is attached,
	 * for example when a pager shows it first, it waits for onActivityCreated.
	 */
	public void ensureInit() {
		if (needsInit && getActivity() != null) {
			needsInit = false;
			onInit();
		}
	}

	/**
	 * Lets the host activity add this page's items to its own menu.
	 */
	public void addMenuItems(Menu menu, MenuInflater inflater) {
		// This delegates to this fragment's own onCreateOptionsMenu, so the host's menu gets the
		// same search and help items.
		onCreateOptionsMenu(menu, inflater);
	}

	public PsmApplication getPsmApplication() {
		return PsmApplication.getInstance(this.getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getPsmApplication();
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Same as onInit: the root view may not exist yet; then there is no layout to pass the
		// result to.
		BaseLayout baseLayout = (BaseLayout)getRootView();
		if(baseLayout!=null) {
			baseLayout.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		
		Log.v(getClassName(), "onCreateOptionsMenu");

		ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
		// A themed context makes the SearchView match the action bar. It is null only when there
		// is no action bar, and then the search block below is skipped.
		Context context = (actionBar!=null) ? actionBar.getThemedContext() : null;		
		
		if(actionBar!=null && getRootView() instanceof SearchController) {
			final SearchController searchCallbacks = (SearchController)getRootView(); 
			
			// Add a menu item to represent the search action.
			MenuItem searchItem = menu.add(Menu.NONE, 0, Menu.NONE, "Search");
			searchItem.setIcon(android.R.drawable.ic_search_category_default);
			searchItem.setIcon(android.R.drawable.ic_menu_search);
			MenuItemCompat.setShowAsAction(searchItem, MenuItem.SHOW_AS_ACTION_ALWAYS);

			SearchView sv = new SearchView(context); 			
			sv.setQueryHint(searchCallbacks.getSearchHint());
			MenuItemCompat.setActionView(searchItem, sv);
			// Collapsing the item or closing the view both call collapseSearch, and only non-empty
			// submitted queries reach submitQuery.
			MenuItemCompat.setOnActionExpandListener(searchItem, new SearchMenuItemListener(this, searchCallbacks));
			sv.setOnCloseListener(new SearchCloseListener(this, searchCallbacks));
			sv.setOnQueryTextListener(new SearchQueryListener(this, searchCallbacks));
		}
		
		// Menu de ayuda para todos los fragmentos que la tengan
		if(hasHelp()) {
			MenuItem helpItem = menu.add("Ayuda");
			helpItem.setIcon(R.drawable.ic_ab_help);
			// SHOW_AS_ACTION_NEVER puts help in the overflow menu. Clicking it calls showHelp with
			// the fragment's activity.
			MenuItemCompat.setShowAsAction(helpItem, MenuItem.SHOW_AS_ACTION_NEVER);
			helpItem.setOnMenuItemClickListener(new HelpMenuClickListener(this));
		}
	}

	/**
	 * Returns true only when the HTML dialog was shown, which the help click listener passes on as
	 * its handled result.
	 */
	public boolean showHelp(Context context) {
		if(hasHelp()) {
			String message = getHelpMessage();
			HtmlAlertDialog.showHtml(context, getHelpTitle(), message);
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// This is the retry point for an init deferred by onInit.
		ensureInit();
		BaseLayout baseLayout = (BaseLayout)this.getRootView();
		if(baseLayout!=null) {
			// Exceptions from the layout's onResume are logged and swallowed, so the fragment's
			// own resume still completes.
			try {
				baseLayout.onResume();
			} catch(Exception ex) {
				Log.e(getClassName(), "onResume", ex);
			}
		}
	}
}
