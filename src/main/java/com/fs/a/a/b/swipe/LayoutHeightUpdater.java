/*
 * Drives a row's collapse one frame at a time by writing the animator's current value into the
 * row's height.
 */
package com.fs.a.a.b.swipe;

import android.animation.ValueAnimator;
import android.view.View;

class LayoutHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    final SwipeDismissTouchListener touchListener;

    private final android.view.ViewGroup.LayoutParams params;
    private final View view;

    LayoutHeightUpdater(SwipeDismissTouchListener touchListener, android.view.ViewGroup.LayoutParams params, View view) {
        this.touchListener = touchListener;
        this.params = params;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator is built with ofInt, so the value is an Integer; setLayoutParams is called
        // again so each new height takes effect in layout.
        params.height = (Integer) animator.getAnimatedValue();
        view.setLayoutParams(params);
    }
}
