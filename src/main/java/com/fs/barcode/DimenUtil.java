/*
 * Converts between dp, sp and pixels using the context's display metrics, and detaches drawables
 * from a view tree. Every conversion truncates toward zero instead of rounding, and the dp helpers
 * all end in dpToPx.
 */
package com.fs.barcode;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Unit conversions and drawable release for views.
 */
public class DimenUtil {

	/**
	 * applyDimension multiplies dp by the display density, and the cast drops the fraction, so 11
	 * dp at density 1.5 gives 16.5 and then 16.
	 */
	public static int dpToPx(Context ctx, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				ctx.getResources().getDisplayMetrics());
	}

	public static int dpToPixels(Context ctx, float dp) {
		return dpToPx(ctx, dp);
	}

	public static int scaleToPixels(Context ctx, float dp) {
		return dpToPx(ctx, dp);
	}

	public static int scaleToDensity(Context ctx, float px) {
		return (int) (px / ctx.getResources().getDisplayMetrics().density);
	}

	/**
	 * Uses the scaled density, so the user's font size setting changes the result, unlike dpToPx.
	 */
	public static int spToPx(Context ctx, float sp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				ctx.getResources().getDisplayMetrics());
	}

	/**
	 * Drops the view's drawable. The bitmap is not recycled: views loading the same URL share it.
	 */
	public static void release(ImageView view) {
		view.setImageDrawable(null);
	}

	/**
	 * Unbinds the drawables of the whole tree under root.
	 */
	public static void recycleViews(View root) {
		if (root == null) {
			return;
		}
		if (root.getBackground() != null) {
			root.getBackground().setCallback(null);
		}
		if (root instanceof ImageView) {
			release((ImageView) root);
		}
		// Recurses depth first into every child, so one call on the root covers the whole tree.
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				recycleViews(group.getChildAt(i));
			}
		}
	}
}
