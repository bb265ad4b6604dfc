/*
 * Ends a row's collapse and reports dismissals in batches: pendingAnimations in the touch listener
 * counts rows still animating, and only when it falls to zero are all queued positions sorted and
 * sent to the callbacks in one call. The views are then restored and the queue is cleared.
 */
package com.fs.a.a.b.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AdapterView;

import java.util.Collections;
import java.util.Iterator;

class DismissFinishListener extends AnimatorListenerAdapter {

    final SwipeDismissTouchListener touchListener;

    DismissFinishListener(SwipeDismissTouchListener touchListener) {
        super();
        this.touchListener = touchListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        --touchListener.pendingAnimations;
        // Example: two overlapping swipes raise the count to 2; the first collapse to end leaves 1
        // and waits, and the second reaches 0 and reports both.
        if (touchListener.pendingAnimations == 0) {
            Collections.sort(touchListener.pendingDismisses);

            // After the sort, index 0 holds the highest position, so the array is already in the
            // descending order onDismiss expects.
            int dismissPositions[] = new int[touchListener.pendingDismisses.size()];
            for (int i = touchListener.pendingDismisses.size() - 1; i >= 0; i--) {
                dismissPositions[i] = ((PendingDismiss) touchListener.pendingDismisses.get(i)).position;
            }

            touchListener.callbacks.onDismiss(touchListener.listView, dismissPositions);
            touchListener.downPosition = AdapterView.INVALID_POSITION;
            // Restore the dismissed views so they can be reused by the list
            for (Iterator it = touchListener.pendingDismisses.iterator(); it.hasNext(); ) {
                PendingDismiss pendingDismiss = (PendingDismiss) it.next();
                pendingDismiss.view.setAlpha(1.0F);
                pendingDismiss.view.setTranslationX(0.0F);
                android.view.ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
                // Each view gets back the height it had when its own collapse started.
                lp.height = pendingDismiss.height;
                pendingDismiss.view.setLayoutParams(lp);
            }

            long time = SystemClock.uptimeMillis();
            // A cancel is sent so the list drops any touch gesture it was tracking over the
            // changed rows.
            touchListener.listView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0));
            touchListener.pendingDismisses.clear();
        }
    }
}
