/*
 * getMap returns the frame's one map, never null as the real view's can be.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Maps MapView (Play services is not available): a plain frame holding a
 * stand-in GoogleMap.
 */
public class MapView extends FrameLayout {
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context) {
		super(context);
	}

	public final GoogleMap getMap() {
		return map;
	}
}
