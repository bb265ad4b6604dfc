/*
 * Fragment container that creates a WebViewFragment, with createWebViewFragment as the hook for
 * returning a subclass.
 */
package com.fs.psm.android.activities.webview;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fs.ui.fragment.FragmentContainer;

public class WebViewFragmentContainer extends FragmentContainer {

	public WebViewFragmentContainer(Context context) {
		super(context);
	}

	@Override
	protected Fragment createFragment() {
		return createWebViewFragment();
	}

	protected WebViewFragment createWebViewFragment() {
		return new WebViewFragment();
	}
}
