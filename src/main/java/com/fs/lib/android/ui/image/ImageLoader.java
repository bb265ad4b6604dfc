/*
 * Single-method interface; reload takes no arguments and returns nothing.
 */
package com.fs.lib.android.ui.image;

/**
 * Something that loaded an image and can request it again.
 */
public interface ImageLoader {

	void reload();
}
