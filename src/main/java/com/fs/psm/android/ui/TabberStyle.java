/*
 * Plain two-value enum; neither value carries fields or methods.
 */
package com.fs.psm.android.ui;

/**
 * How SwitchableView shows its pages: a PagedTabHost (TABS) or a TabBarLayout of buttons
 * (BUTTONS). The app-wide choice is ViewFactory.TABBER_STYLE.
 */
public enum TabberStyle {
	TABS,
	BUTTONS
}
