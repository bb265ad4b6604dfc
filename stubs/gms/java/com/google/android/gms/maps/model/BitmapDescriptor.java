/*
 * These public fields exist only here; the real class is opaque.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the Google Maps BitmapDescriptor (Play services is not available): holds either a
 * bitmap or a default-marker hue.
 */
public final class BitmapDescriptor {
	public final Bitmap bitmap;
	public final float hue;

	BitmapDescriptor(Bitmap bitmap, float hue) {
		this.bitmap = bitmap;
		this.hue = hue;
	}
}
