/*
 * Pull-to-refresh list that sets itself up in its constructor: an adapter asking the subclass for
 * item views, a click listener calling onItemClicked, and swipe-to-dismiss over the inner
 * ListView. Swipes are allowed only where canDismiss returns true and end in dismissItem, and a
 * scroll listener pauses them while the user scrolls by touch. Refresh listeners run on the main
 * thread through a bridge, and refreshComplete ends the refresh.
 */
package com.fs.a.a.b.c.list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fs.core.ui.widget.OnPullToRefreshListener;
import com.fs.ui.adapter.AdapterHost;
import com.fs.ui.adapter.AdapterItemView;
import com.fs.ui.adapter.ItemAdapter;
import com.fs.a.a.b.swipe.SwipeDismissTouchListener;

public abstract class ListPullBase extends PullToRefreshListView implements AdapterHost {
    boolean paused;

    public ListPullBase(Context context) {
        super(context);
        paused = false;
        setItemAdapter(new ListItemAdapter(this, context));
        getListView().setOnItemClickListener(new ListItemClickListener(this));
        // The swipe listener tracks the inner ListView's children but receives its touches from
        // this widget.
        SwipeDismissTouchListener swipeListener = new SwipeDismissTouchListener(getListView(), new ListDismissCallback(this));
        setOnTouchListener(swipeListener);
        setOnScrollListener(swipeListener.createScrollListener());
    }

    public abstract AdapterItemView createItemView(int itemType, Object item, ViewGroup parent);

    @Override
    public void notifyChanged() {
        // A change notice just switches the widget into its refreshing state.
        setRefreshing(true);
    }

    protected void onItemClicked(AdapterItemView view) {

    }

    /**
     * Defaults to false, so no row can be swiped away until a subclass overrides this.
     */
    protected boolean canDismiss(int position) {
        return false;
    }

    public final void refreshComplete() {
        super.onRefreshComplete();
    }

    /**
     * The item is looked up at its position and removed by value, then the list is told to redraw.
     */
    protected void dismissItem(int position) {
        getItemAdapter().remove(getItemAdapter().getItem(position));
        getItemAdapter().notifyDataSetChanged();
    }

    public ListAdapter getAdapter() {
        return getListView().getAdapter();
    }

    @Override
    public ItemAdapter getItemAdapter() {
        // Unwrap any wrapping adapters (e.g. header/footer wrappers)
        ListAdapter adp = getAdapter();
        while (adp instanceof WrapperListAdapter){
            adp = ((WrapperListAdapter) adp).getWrappedAdapter();
        }
        // With no adapter set this yields null; an innermost adapter that is not an ItemAdapter
        // throws ClassCastException.
        return (ItemAdapter) adp;
    }

    public ListView getListView() {
        return getRefreshableView();
    }

    public void setDivider(ColorDrawable divider) {
        getListView().setDivider(divider);
    }

    public void setDividerHeight(int dividerHeight) {
        getListView().setDividerHeight(dividerHeight);
    }


    @Override
    public void setItemAdapter(ItemAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Each call wraps the listener in a new bridge that replaces the refresh listener set before.
     */
    public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {
        super.setOnRefreshListener(new ListRefreshBridge(this, listener));
    }
}
