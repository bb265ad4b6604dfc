/*
 * Animation that grows a view's layout height linearly from zero to targetHeight, requesting a
 * layout on each frame.
 */
package com.fs.barcode;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
	private final View view;
	private final int targetHeight;

	ExpandAnimation(final View view, final int targetHeight) {
		this.view = view;
		this.targetHeight = targetHeight;
	}

	@Override
	protected void applyTransformation(final float interpolatedTime, final Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime == 1) {
			// The last frame switches to WRAP_CONTENT so the view keeps its content's natural
			// height after the animation.
			view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			// With targetHeight 200 at interpolatedTime 0.25 the height is 50.
			view.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
		}
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
