/*
 * Fragment whose view is a WebViewLayout. Subclasses can override createWebView to supply another
 * layout.
 */
package com.fs.psm.android.activities.webview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fs.psm.android.ui.BaseMenuFragment;

public class WebViewFragment extends BaseMenuFragment {

	@Override
	protected void onInit() {
		super.onInit();
	}

	@Override
	protected View createView(Context context, Bundle savedInstanceState) {
		// The root view's type matters, since WebViewActivity.getWebView casts it to
		// WebViewLayout.
		return createWebView(context, savedInstanceState);
	}

	protected WebViewLayout createWebView(Context context,
			Bundle savedInstanceState) {
		return new WebViewLayout(context);
	}
}
