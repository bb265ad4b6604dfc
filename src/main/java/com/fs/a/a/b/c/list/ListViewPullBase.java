/*
 * A plain ListView without pull-to-refresh that offers the same hooks as ListPullBase: subclasses
 * create item views, receive taps in onItemClicked and opt rows into swipe-to-dismiss through
 * canDismiss. The constructor installs the item adapter, click listener and swipe listener
 * directly on this view. notifyChanged, refreshComplete and setOnPullToRefreshListener have empty
 * bodies, so refresh calls are accepted and have no effect.
 */
package com.fs.a.a.b.c.list;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.fs.core.ui.widget.OnPullToRefreshListener;
import com.fs.ui.adapter.AdapterHost;
import com.fs.ui.adapter.AdapterItemView;
import com.fs.ui.adapter.ItemAdapter;
import com.fs.a.a.b.swipe.SwipeDismissTouchListener;

public abstract class ListViewPullBase extends ListView implements AdapterHost {
    boolean paused;

    public ListViewPullBase(Context context) {
        super(context);
        paused = false;
        setItemAdapter(new ListViewItemAdapter(this, context));
        setOnItemClickListener(new ListViewItemClickListener(this));
        // Here the swiped list and the view receiving touches are the same object.
        SwipeDismissTouchListener swipeListener = new SwipeDismissTouchListener(this, new ListViewDismissCallback(this));
        setOnTouchListener(swipeListener);
        setOnScrollListener(swipeListener.createScrollListener());
    }

    public abstract AdapterItemView createItemView(int itemType, Object item, ViewGroup parent);

    @Override
    public void notifyChanged() {

    }

    protected void onItemClicked(AdapterItemView view) {

    }

    protected boolean canDismiss(int position) {
        return false;
    }

    public final void refreshComplete() {

    }

    /**
     * Looks the item up at its position, removes it from the adapter by value, then asks the
     * adapter to redraw.
     */
    protected void dismissItem(int position) {
        getItemAdapter().remove(getItemAdapter().getItem(position));
        getItemAdapter().notifyDataSetChanged();
    }

    @Override
    public ItemAdapter getItemAdapter() {
        // Unwrap any wrapping adapters (e.g. header/footer wrappers)
        ListAdapter adp = getAdapter();
        // Unwraps layers until the first non-wrapper, which is cast and returned; a null adapter
        // returns null.
        do {
            if (!(adp instanceof WrapperListAdapter)) {
                return (ItemAdapter) adp;
            }
            adp = ((WrapperListAdapter) adp).getWrappedAdapter();
        } while (true);
    }

    @Override
    public Object getItemAtPosition(int position) {
        return super.getItemAtPosition(position);
    }

    @Override
    public void setItemAdapter(ItemAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {

    }
}
