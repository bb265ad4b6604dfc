/*
 * Vertical layout whose first child is itemView; createView runs inside this constructor, before
 * any subclass field is initialised.
 */
package com.fs.common.android.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical layout that starts with the view from createView.
 */
public abstract class ItemLayout extends LinearLayout {

	protected View itemView;

	public ItemLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		itemView = createView(context);
		addView(itemView);
	}

	protected abstract View createView(Context context);
}
