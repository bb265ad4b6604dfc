/*
 * Maps ImageSize constants to image URLs parsed from JSON. Without an orientation, URLs are read
 * from a nested links object by each size's name. With an orientation, they are read from
 * top-level fields, and only for sizes of that orientation. getImageFor picks the stored size
 * whose width best fits a target width, and load hands the set to the application for a landscape
 * fetch.
 */
package com.fs.psm.android.offers;

import android.content.Context;

import com.fs.barcode.StringUtils;
import com.fs.psm.android.PsmApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ImageSet {

	/**
	 * Keys are ImageSize constants and values are URL strings; parse stores only sizes with a
	 * non-empty URL.
	 */
	private Map imagesBySize = new HashMap();

	/**
	 * Uses the same url for every image size.
	 */
	public ImageSet(String url) {
		for (ImageSize imageSize : ImageSize.values()) {
			this.imagesBySize.put(imageSize, url);
		}
	}

	public ImageSet(JSONObject data) {
		this.parse(data, null);
	}

	public ImageSet(JSONObject data, Orientation orientation) {
		this.parse(data, orientation);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	private void parseLinks(JSONObject data) {

		JSONObject linksData = data.optJSONObject("links");
		for (ImageSize imageSize : ImageSize.values()) {
			String sizeName = imageSize.getSizeName();
			if (sizeName != null) {
				// Size names such as "large" are shared across orientations, so here
				// LANDSCAPE_LARGE and PORTRAIT_LARGE both receive the same URL.
				String url = linksData.optString(sizeName);
				if (!StringUtils.isEmpty(url)) {
					this.imagesBySize.put(imageSize, url);
				}
			}
		}
	}

	public static int getHalfScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels / 2;
	}

	private void parseByOrientation(JSONObject data, Orientation orientation) {
		for (ImageSize imageSize : ImageSize.values()) {
			if (imageSize.getOrientation() == orientation) {
				String sizeName = imageSize.getSizeName();
				if (sizeName != null) {
					String url = data.optString(sizeName);
					if (!StringUtils.isEmpty(url)) {
						this.imagesBySize.put(imageSize, url);
					}
				}
			}
		}
	}

	/**
	 * Returns null when no stored size has that orientation, because findClosest then gets an
	 * empty list.
	 */
	public ImageSize getImageFor(Orientation orientation, int width) {
		return ImageSize.findClosest(this.getImagesFor(orientation), orientation, width);
	}

	public String getImage(ImageSize size) {
		return (String) this.imagesBySize.get(size);
	}

	public List getImagesFor(Orientation orientation) {
		List imageSizes = new ArrayList();
		for (ImageSize imageSize : (Set<ImageSize>) this.imagesBySize.keySet()) {
			if (imageSize.getOrientation() == orientation) {
				imageSizes.add(imageSize);
			}
		}
		return imageSizes;
	}

	/**
	 * Prefetches the landscape image into the bitmap cache at half the screen width, the size
	 * brand logos are shown at.
	 */
	public void load() {
		Context context = PsmApplication.getAppContext();
		((PsmApplication) context).tryLoadImage(context, this, Orientation.LANDSCAPE,
				getHalfScreenWidth(context), null);
	}

	public void clearImages() {
		this.imagesBySize.clear();
	}

	public void parse(JSONObject data, Orientation orientation) {

		// The two branches are exclusive: a null orientation reads the links object, and any other
		// value reads flat fields.
		if (orientation == null) {
			this.parseLinks(data);
		}
		if (orientation != null) {
			this.parseByOrientation(data, orientation);
		}
	}
}
