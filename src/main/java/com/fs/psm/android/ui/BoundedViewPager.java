/*
 * ViewPager that keeps four off-screen pages alive. On its third page, a nested ViewPager only
 * takes horizontal drags that happen away from the screen edges.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class BoundedViewPager extends ViewPager {
    public BoundedViewPager(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setOffscreenPageLimit(4);
        } else {
            setOffscreenPageLimit(4);
        }
    }
    
    /**
     * Edge zones are 200 dp wide. On a screen where 200 dp is 400 px, x=100 with xDiff=5 counts as
     * at the edge, and x=100 with xDiff=-5 does not.
     */
    protected boolean isAtEdge(float x, float xDiff) {
        int width = ViewFactory.dpToPx(getContext(), 200);
        if ((x < width) && (xDiff > 0)) {
            return true;
        } else if ((x > getWidth() - width) && (xDiff < 0)) {
            return true;
        }
        return false;
    }
    
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // On the third page a nested pager only scrolls away from the screen edges.
        if ((v instanceof ViewPager) && (getCurrentItem() == 2)) {
            // False here lets this pager take the drag instead of the nested one.
            return !isAtEdge(x, dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
