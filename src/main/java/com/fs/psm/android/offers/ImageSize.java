/*
 * Catalogue of image sizes, each with an orientation, a name used as a JSON key, pixel dimensions
 * and a placeholder drawable. Fixed-size constants build their name from width and height. Named
 * ones reuse names such as "large" across orientations. findClosest ranks sizes by how far their
 * width is from a target width, and getPlaceholderDrawable applies that ranking to the sizes that
 * have a placeholder.
 */
package com.fs.psm.android.offers;

import com.fs.loyalty.android.R;

import java.util.ArrayList;
import java.util.List;

public enum ImageSize {
	F600x300(Orientation.LANDSCAPE, 600, 300, R.drawable.noimage2_400x200),
	F400x200(Orientation.LANDSCAPE, 400, 200, R.drawable.noimage2_400x200),
	F200x100(Orientation.LANDSCAPE, 200, 100, R.drawable.noimage2_200x100),
	F60x30(Orientation.LANDSCAPE, 60, 30, 0), 
	LANDSCAPE_LARGE(Orientation.LANDSCAPE, "large", 600, 300, R.drawable.noimage2_400x200),
	LANDSCAPE_NORMAL(Orientation.LANDSCAPE, "normal", 200, 100, R.drawable.noimage2_200x100),
	LANDSCAPE_MINI(Orientation.LANDSCAPE, "mini", 60, 30, R.drawable.noimage2_200x100), 
	PORTRAIT_LARGE(Orientation.PORTRAIT, "large", 265, 380, R.drawable.noimage2_80x128),
	PORTRAIT_NORMAL(Orientation.PORTRAIT, "normal", 160, 230, R.drawable.noimage2_80x128),
	PORTRAIT_MINI(Orientation.PORTRAIT, "mini", 80, 128, R.drawable.noimage2_80x128),
	F265x380(Orientation.PORTRAIT, "380x265", 265, 380, R.drawable.noimage2_80x128), 
	F160x230(Orientation.PORTRAIT, "230x160", 160, 230, R.drawable.noimage2_80x128);
	private final Orientation orientation;
	private final String sizeName;
	private final com.fs.net.request.bitmap.ImageSize dimensions;
	private final int placeholderResId;

	ImageSize(Orientation orientation, int width, int height, int placeholderResId) {
		this.orientation = orientation;
		// For example, F600x300 gets the name "600x300".
		this.sizeName = width + "x" + height;
		this.dimensions = new com.fs.net.request.bitmap.ImageSize(width, height);
		this.placeholderResId = placeholderResId;
	}

	ImageSize(Orientation orientation, String sizeName, int width, int height, int placeholderResId) {
		this.orientation = orientation;
		this.sizeName = sizeName;
		this.dimensions = new com.fs.net.request.bitmap.ImageSize(width, height);
		this.placeholderResId = placeholderResId;
	}

	public static int getPlaceholderDrawable(Orientation orientation, int width) {
		List<ImageSize> imageSizes = new ArrayList<ImageSize>();
		for (ImageSize imageSize : ImageSize.values()) {
			// A placeholder id of 0 excludes the size, as with F60x30.
			if ((imageSize.placeholderResId > 0)) {
				imageSizes.add(imageSize);
			}
		}
		ImageSize bestImageSize = findClosest(imageSizes, orientation, width);
		return (bestImageSize != null) ? bestImageSize.placeholderResId : 0;
	}

	/**
	 * Picks the size of the given orientation whose width is closest to the screen width,
	 * falling back to the first size of the list.
	 */
	public static ImageSize findClosest(List<ImageSize> imageSizes, Orientation orientation, int screenWidth) {
		ImageSize bestImageSize = null;
		float bestFactor = 10f; 
		if ( !(imageSizes == null || imageSizes.isEmpty()) ) {
			bestImageSize = imageSizes.get(0);
			for (ImageSize imageSize : imageSizes) {
				if (imageSize.orientation == orientation) {
					// The ratio is folded to be at least 1. With a target of 360, a 400-wide size
					// scores about 1.11 and a 200-wide one scores 1.8, so the 400 wins. Ties keep
					// the earlier entry because the test is strict. Only scores below 10 replace
					// the first list entry. A target of 0 gives infinite scores, so the first
					// entry is returned.
					float factor = 1f * imageSize.getWidth() / screenWidth;
					if (factor < 1f) {
						factor = 1 / factor;
					}
					if (factor < bestFactor) {
						bestFactor = factor;
						bestImageSize = imageSize;
					}
				}
			}
		}
		return bestImageSize;
	}

	public Orientation getOrientation() {
		return this.orientation;
	}

	public com.fs.net.request.bitmap.ImageSize getDimensions() {
		return this.dimensions;
	}

	public int getWidth() {
		return this.dimensions.getWidth();
	}

	public double getAspectRatio() {
		// Width over height, for example 2.0 for 600 by 300.
		return 1.0d * this.dimensions.getWidth() / this.dimensions.getHeight();
	}

	public String getSizeName() {
		return this.sizeName;
	}
}
