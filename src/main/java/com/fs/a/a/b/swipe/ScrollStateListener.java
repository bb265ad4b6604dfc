package com.fs.a.a.b.swipe;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
    final SwipeDismissTouchListener touchListener;

    ScrollStateListener(SwipeDismissTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paused only while the user scrolls by touch; any other state lets swipes start again.
        touchListener.setPaused(scrollState != SCROLL_STATE_TOUCH_SCROLL);
    }
}
