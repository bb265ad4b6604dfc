/*
 * Abstract vertical layout that places a subclass's header, content and footer views in one of
 * three scroll arrangements. It builds them once, and only when a parent first sets its layout
 * params. The constructor records the mode but builds nothing, so the create hooks run after the
 * subclass constructor has finished. In the pull-to-refresh mode the scroll area is a
 * PullToRefreshScrollView kept in refreshView, which refresh and setOnPullToRefreshListener act
 * on. In the other modes refreshView stays null and both do nothing.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fs.core.ui.widget.OnPullToRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public abstract class PullToRefreshLayout extends LinearLayout {
	/**
	 * Called when a parent first takes this layout, after the subclass constructor has run.
	 */
	protected abstract View createContentView(Context context);

    /**
     * Returning null, as here, leaves out the footer; the header hook below works the same way.
     */
    protected View createFooterView(Context context) {
        return null;
    }

    protected View createHeaderView(Context context) {
        return null;
    }

    /**
     * Set only by the PULL_TO_REFRESH_CONTENT branch of createViews; null before the build and in
     * the other modes.
     */
    protected PullToRefreshScrollView refreshView;

	public final void refresh() {
		if (refreshView != null)
			refreshView.setRefreshing();
	}

    private ContentType scrollMode;

    protected View headerView;

    protected ScrollView scrollView;

    protected View contentView;

    protected View footerView;

    /**
     * Ignores the context and always returns CONTENT.
     */
    public static ContentType defaultScrollMode(Context context) {
    	return ContentType.CONTENT;
    }

    public PullToRefreshLayout(Context context) {
        this(context, defaultScrollMode(context));
    }

    public PullToRefreshLayout(Context context, ContentType scrollMode) {
    	super(context);
        setOrientation(LinearLayout.VERTICAL);

        // This call does not build the views: scrollMode is still null here, so the check in
        // setLayoutParams skips createViews.
        setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        // Below Honeycomb the pull-to-refresh mode is replaced by CONTENT before it is stored.
        if (scrollMode == ContentType.PULL_TO_REFRESH_CONTENT &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        	scrollMode = ContentType.CONTENT;
        this.scrollMode = scrollMode;
    }

    /**
     * Guards against a second build, so later setLayoutParams calls, such as moving the layout to
     * another parent, do not add the children again.
     */
    private boolean built;

    /**
     * The views are created when a parent first takes this layout (addView sets its layout params),
     * after the subclass constructor has set the owner that the factories use.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // A null mode, for example after setScrollMode(null) before the build, keeps the views
        // from being built at all.
        if (scrollMode != null && !built) {
            built = true;
            createViews(getContext());
        }
    }

    /**
     * Reads scrollMode at build time, so a setScrollMode call made before the first parent takes
     * this layout picks the arrangement used.
     */
    private void createViews(Context context) {
        LinearLayout.LayoutParams linearLayoutPrms;

        // Create views dynamically.

        switch (scrollMode) {
        // CONTAINER puts header, content and footer in one vertical layout inside a single
        // ScrollView, so all three scroll together.
        case CONTAINER:
            scrollView = new ScrollView(context);
            // Fill viewport stretches the inner layout to the scroll view's height when its
            // content is shorter.
            scrollView.setFillViewport(true);

            linearLayoutPrms = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView(scrollView, linearLayoutPrms);

            LinearLayout scrollViewLayout = new LinearLayout(context);
            scrollViewLayout.setOrientation(LinearLayout.VERTICAL);

            linearLayoutPrms = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            scrollView.addView(scrollViewLayout, linearLayoutPrms);

            headerView = createHeaderView(context);
            if (headerView != null) {
                linearLayoutPrms = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                scrollViewLayout.addView(headerView, linearLayoutPrms);
            }

            contentView = createContentView(context);
            if (contentView != null) {
                linearLayoutPrms = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                scrollViewLayout.addView(contentView, linearLayoutPrms);
            }

            footerView = createFooterView(context);
            if (footerView != null) {
                linearLayoutPrms = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                // A Button footer gets its height from the value ViewFactory.prepareButton returns
                // instead of wrap content.
                if (footerView instanceof Button) {
                	Button buttonFooterView = (Button)footerView;
                    linearLayoutPrms = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            ViewFactory.prepareButton(buttonFooterView));
                }
                scrollViewLayout.addView(footerView, linearLayoutPrms);
            }
        	break;
        // CONTENT keeps header and footer fixed above and below a scroll view that holds only the
        // content.
        case CONTENT:

            headerView = createHeaderView(context);
            if (headerView != null) {
                linearLayoutPrms = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                addView(headerView, linearLayoutPrms);
            }

            scrollView = new ScrollView(context);
            scrollView.setFillViewport(true);

            linearLayoutPrms = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Weight 1 gives the scroll view the height left over after the header and footer take
            // theirs.
            linearLayoutPrms.weight = 1;
            addView(scrollView, linearLayoutPrms);

            contentView = createContentView(context);
            if (contentView != null) {
                linearLayoutPrms = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                scrollView.addView(contentView, linearLayoutPrms);
            }

            footerView = createFooterView(context);
            if (footerView != null) {
                linearLayoutPrms = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                if (footerView instanceof Button) {
                	Button buttonFooterView = (Button)footerView;
                    linearLayoutPrms = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            ViewFactory.prepareButton(buttonFooterView));
                }
                addView(footerView, linearLayoutPrms);
            }
            break;
        
        // Same layout as CONTENT, but the scroll area is a PullToRefreshScrollView. Its inner ScrollView
        // is kept in scrollView.
        case PULL_TO_REFRESH_CONTENT:
            headerView = createHeaderView(context);
            if (headerView != null) {
                linearLayoutPrms = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                addView(headerView, linearLayoutPrms);
            }

            PullToRefreshScrollView refreshView = new PullToRefreshScrollView(context);

            this.refreshView = refreshView;

            // scrollView holds the pull view's inner ScrollView, so getScrollView returns a
            // ScrollView in every mode.
            scrollView = refreshView.getRefreshableView();
            scrollView.setFillViewport(true);

            linearLayoutPrms = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            linearLayoutPrms.weight = 1;
            addView(refreshView, linearLayoutPrms);

            contentView = createContentView(context);
            if (contentView != null) {
                linearLayoutPrms = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                refreshView.addView(contentView, linearLayoutPrms);
            }

            footerView = createFooterView(context);
            if (footerView != null) {
                linearLayoutPrms = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                if (footerView instanceof Button) {
                	Button buttonFooterView = (Button)footerView;
                    linearLayoutPrms = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            ViewFactory.prepareButton(buttonFooterView));
                }
                addView(footerView, linearLayoutPrms);
            }
        	break;
        }
    }

    /**
     * These getters return null until the views are built, and the header, content and footer also
     * stay null when their hooks return null.
     */
    public View getContentView() {
        return contentView;
    }

    public View getFooterView() {
        return footerView;
    }

    public View getHeaderView() {
        return headerView;
    }

    public ContentType getScrollMode() {
        return scrollMode;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Must be called after the views are built, and only has effect in the pull mode; otherwise
     * refreshView is null and the listener is dropped without being stored.
     */
    public void setOnPullToRefreshListener(final OnPullToRefreshListener listener) {
        if (refreshView != null)
        	refreshView.setOnRefreshListener(new PullToRefreshListenerAdapter(this, listener));
    }

    /**
     * Only changes the value that getScrollMode reports. The views already built are
     * not rebuilt.
     */
    public void setScrollMode(ContentType scrollMode) {
        this.scrollMode = scrollMode;
    }
}
