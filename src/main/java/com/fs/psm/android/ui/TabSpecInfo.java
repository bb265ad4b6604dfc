package com.fs.psm.android.ui;

import android.os.Bundle;

/**
 * Information about a tab.  Has everything that is needed to create an instance.
 */
final class TabSpecInfo {
	protected final String tag;
	protected final Class clazz;
	protected final Bundle args;
	
	/**
	 * clazz must be a Fragment subclass that Fragment.instantiate can build: public, with a public
	 * no-argument constructor.
	 */
	TabSpecInfo(String _tag, Class _clazz, Bundle _args) {
		this.tag = _tag;
		this.clazz = _clazz;
		this.args = _args;
	}
}
