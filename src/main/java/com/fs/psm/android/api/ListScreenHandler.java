/*
 * Standard handler chain for a list screen: a loading handler without overlay first, then an
 * adapter handler on the view's item adapter view. That handler replaces the items unless append
 * is true.
 */
package com.fs.psm.android.api;

import com.fs.psm.android.ui.EmptyMessageAdapterView;

public class ListScreenHandler extends HandlerChain {

	public ListScreenHandler(EmptyMessageAdapterView view) {
		this(view, false);
	}

	public ListScreenHandler(EmptyMessageAdapterView view, boolean append) {
		super(new LoadingHandler(view, false), new AdapterHandler(
				view.getItemAdapterView(), append));
	}

}
