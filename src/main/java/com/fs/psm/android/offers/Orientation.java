/*
 * Image orientations, each with a width-to-height proportion, such as 2 to 1 for landscape.
 */
package com.fs.psm.android.offers;

public enum Orientation {
	LANDSCAPE(2f, 1f),
	PORTRAIT(16f, 23f),
	SQUARE(1f, 1f);

	private final float width;
	private final float height;

	Orientation(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
