/*
 * Turns horizontal swipes on list rows into row removal. A touch-down picks the child under the
 * finger and starts tracking only if the callbacks allow that position. Moves past the touch slop
 * become a swipe that slides and fades the row, and on release a long enough drag or a fast
 * matching fling slides it off, otherwise it snaps back. Once the row is off screen,
 * DismissAnimatorEnd calls performDismiss to collapse it, and DismissFinishListener reports the
 * queued positions once every pending animation has ended. The scroll listener from
 * createScrollListener pauses new swipes while the list is scrolled by touch.
 */
package com.fs.a.a.b.swipe;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SwipeDismissTouchListener implements View.OnTouchListener {
    protected SwipeDismissCallbacks callbacks;
    protected long animationDuration;
    protected ListView listView;
    protected float downX;
    protected float downY;
    protected boolean swiping;
    protected VelocityTracker velocityTracker;
    protected int downPosition;
    protected View downView;
    protected boolean paused;
    /**
     * Starts at 1 and is re-read from the list on any touch while below 2, so a width that is
     * still 0 before layout is fetched again later.
     */
    protected int viewWidth;
    protected List pendingDismisses;
    /**
     * Rows whose slide-out has started but whose collapse has not yet finished.
     */
    protected int pendingAnimations;
    /**
     * Signed slop subtracted from the drag so the row starts moving from where the swipe was
     * recognised instead of jumping.
     */
    protected int swipeOffset;
    protected int touchSlop;
    protected int minFlingVelocity;
    protected int maxFlingVelocity;

    public SwipeDismissTouchListener(ListView listView, SwipeDismissCallbacks callbacks) {
        viewWidth = 1;
        pendingDismisses = new ArrayList();
        pendingAnimations = 0;
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // The fling threshold is 16 times the platform minimum, so only quick flicks dismiss
        // without a long drag.
        minFlingVelocity = 16 * vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.listView = listView;
        this.callbacks = callbacks;
    }

    public AbsListView.OnScrollListener createScrollListener() {
        return new ScrollStateListener(this);
    }

    protected void performDismiss(final View dismissView, final int dismissPosition) {
        final android.view.ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
        final int originalHeight = dismissView.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);
        animator.addListener(new DismissFinishListener(this));
        animator.addUpdateListener(new LayoutHeightUpdater(this, lp, dismissView));
        // The row is queued before the animator starts so the end listener finds it, and
        // originalHeight is what the view gets back after the batch is reported.
        pendingDismisses.add(new PendingDismiss(this, dismissPosition, dismissView, originalHeight));
        animator.start();
    }

    /**
     * The argument is true when scrolling is not touch-driven, and paused is its inverse.
     */
    public void setPaused(boolean isScrollIdle) {
        paused = !isScrollIdle;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean touch = false;
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (!paused) {
                    // Find the child view under the touch point
                    Rect rect = new Rect();
                    int listViewCoords[] = new int[2];
                    listView.getLocationOnScreen(listViewCoords);
                    // Raw screen coordinates minus the list's screen origin give list-relative
                    // points, the same space as the children's hit rectangles.
                    int x = (int) motionEvent.getRawX() - listViewCoords[0];
                    int y = (int) motionEvent.getRawY() - listViewCoords[1];
                    for (int i = 0; i < listView.getChildCount(); i++) {
                        View child = listView.getChildAt(i);
                        child.getHitRect(rect);
                        if (rect.contains(x, y)) {
                            downView = child;
                            break;
                        }
                    }

                    if (downView != null) {
                        downX = motionEvent.getRawX();
                        downY = motionEvent.getRawY();
                        downPosition = listView.getPositionForView(downView);
                        // If the row may not be dismissed, no VelocityTracker is created, so the
                        // later move, up and cancel cases all exit at their null check.
                        if (callbacks.canDismiss(downPosition)) {
                            velocityTracker = VelocityTracker.obtain();
                            velocityTracker.addMovement(motionEvent);
                        } else {
                            downView = null;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }
                float deltaX = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                // Units of 1000 give velocities in pixels per second, the same units as the fling
                // limits.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Example: on a 720-pixel row, a drag beyond 360 pixels dismisses whatever the
                // speed, provided a swipe was recognised.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0.0F;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX && swiping) {
                    // A fling only dismisses when it goes the same way as the drag
                    dismiss = velocityX < 0.0F == deltaX < 0.0F;
                    // The side comes from the fling's direction, which the check above requires to
                    // match the drag.
                    dismissRight = velocityTracker.getXVelocity() > 0.0F;
                }

                if (dismiss && downPosition != AdapterView.INVALID_POSITION) {
                    // Copies are taken because the fields are cleared below, long before the
                    // slide-out ends and DismissAnimatorEnd needs them.
                    final View downView = this.downView;
                    final int downPosition = this.downPosition;
                    // Counted now and only uncounted when the row's collapse ends, so
                    // DismissFinishListener waits for both animations of every swiped row.
                    pendingAnimations++;
                    this.downView.animate().translationX(dismissRight ? viewWidth : -viewWidth).alpha(0.0F).setDuration(animationDuration).setListener(new DismissAnimatorEnd(this, downView, downPosition));
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
                    downView.animate().translationX(0.0F).alpha(1.0F).setDuration(animationDuration).setListener(null);
                } else {
                    Log.wtf("animate", "Android 2.X");
                }

                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0.0F;
                downY = 0.0F;
                downView = null;
                downPosition = AdapterView.INVALID_POSITION;

                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || paused) {
                    break;
                }
                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                // Example with a slop of 16: a move of 30 across and 10 down starts a swipe, but
                // 30 across and 20 down does not, since 20 is not under 15.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2.0F) {
                    swiping = true;
                    // Example: with a slop of 16, a drag of 40 to the right puts the row at 24, so
                    // it moves on from zero rather than jumping by the slop.
                    swipeOffset = deltaX <= 0.0F ? -touchSlop : touchSlop;
                    listView.requestDisallowInterceptTouchEvent(true);
                    // Cancel the list's own touch handling once a horizontal swipe starts
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL | motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (swiping) {
                    downView.setTranslationX(deltaX - swipeOffset);
                    // Opacity falls twice as fast as the drag: a quarter-width drag gives 0.5, and
                    // half a width or more gives 0, clamped to the 0 to 1 range.
                    downView.setAlpha(Math.max(0.0F, Math.min(1.0F, 1.0F - 2.0F * Math.abs(deltaX) / viewWidth)));
                    // Only a move during a swipe returns true and is consumed; downs, ups and
                    // cancels stay unconsumed so the view's own handling still runs for them.
                    touch = true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }
                // Only a row that was actually moved is animated back; a tracked but unswiped row
                // is left as is.
                if (downView != null && swiping) {
                    downView.animate().translationX(0.0F).alpha(1.0F).setDuration(animationDuration).setListener(null);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0.0F;
                downY = 0.0F;
                downView = null;
                downPosition = AdapterView.INVALID_POSITION;
                swiping = false;

                break;
            }
            default: {
                break;
            }
        }
        return touch;
    }
}
