/*
 * Animation that shrinks a view's layout height linearly from targetHeight to zero, requesting a
 * layout each frame, and on the last frame hides the view with GONE.
 */
package com.fs.barcode;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
	private final View view;
	private final int targetHeight;

	CollapseAnimation(final View view, final int targetHeight) {
		this.view = view;
		this.targetHeight = targetHeight;
	}

	@Override
	protected void applyTransformation(final float interpolatedTime, final Transformation t) {
		if (interpolatedTime == 1) {
			view.setVisibility(View.GONE);
		} else {
			// With targetHeight 200 and interpolatedTime 0.25 the height becomes 200 - 50 = 150.
			view.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);
			view.requestLayout();
		}
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
