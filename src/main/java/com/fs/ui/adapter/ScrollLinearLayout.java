/*
 * Horizontal item container inside AdapterScrollView that reports touches on its content to the
 * scroll view's onContentTouch hook.
 */
package com.fs.ui.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

class ScrollLinearLayout extends LinearLayout {
    final AdapterScrollView scrollView;

    ScrollLinearLayout(AdapterScrollView adapterScrollView, Context context) {
        super(context);
        scrollView = adapterScrollView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // let the scroll view see touches on its content first
        scrollView.onContentTouch(ev);
        // The hook only observes, and the default LinearLayout handling still decides whether the
        // touch is consumed.
        return super.onTouchEvent(ev);
    }
}
