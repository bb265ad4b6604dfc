/*
 * Chains the two dismiss animations: when a row's slide-out ends, the touch listener starts
 * collapsing that row's height.
 */
package com.fs.a.a.b.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class DismissAnimatorEnd extends AnimatorListenerAdapter {

    final SwipeDismissTouchListener touchListener;

    private final View view;
    /**
     * The position saved when the swipe ended, since the listener's own field is cleared right
     * after the slide starts.
     */
    private final int position;

    DismissAnimatorEnd(SwipeDismissTouchListener touchListener, View view, int position) {
        super();
        this.touchListener = touchListener;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        touchListener.performDismiss(view, position);
    }
}
