/*
 * Pull-to-refresh grid that wires itself up in its constructor: an adapter that asks the subclass
 * for item views, and a click listener that routes taps back to onItemClicked. A refresh listener
 * set through setOnPullToRefreshListener is wrapped in a bridge that runs it on the main thread,
 * and the caller ends the refresh with refreshComplete. getItemAdapter reads the adapter back from
 * the inner GridView with wrappers stripped.
 */
package com.fs.a.a.b.c.grid;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.fs.core.ui.widget.OnPullToRefreshListener;
import com.fs.ui.adapter.AdapterHost;
import com.fs.ui.adapter.AdapterItemView;
import com.fs.ui.adapter.ItemAdapter;

public abstract class GridPullBase extends PullToRefreshGridView implements AdapterHost {
    public GridPullBase(Context context) {
        super(context);
        setItemAdapter(new GridItemAdapter(this, context));
        getGridView().setOnItemClickListener(new GridItemClickListener(this));
    }

    public abstract AdapterItemView createItemView(int itemType, Object item, ViewGroup parent);

    @Override
    public void notifyChanged() {
        // A change notice is answered by switching the widget into its refreshing state.
        setRefreshing(true);
    }

    protected void onItemClicked(AdapterItemView view) {

    }

    public final void refreshComplete() {
        super.onRefreshComplete();
    }

    public ListAdapter getAdapter() {
        return getGridView().getAdapter();
    }

    public GridView getGridView() {
        return getRefreshableView();
    }

    @Override
    public ItemAdapter getItemAdapter() {
        // Unwrap any wrapping adapters (e.g. header/footer wrappers)
        ListAdapter adp = getAdapter();
        while(adp instanceof WrapperListAdapter){
            adp = ((WrapperListAdapter) adp).getWrappedAdapter();
        }

        // An unwrapped adapter is returned as is; with no adapter set the result is null, and an
        // innermost adapter that is not an ItemAdapter throws ClassCastException.
        return (ItemAdapter) adp;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        getGridView().setHorizontalSpacing(horizontalSpacing);
    }

    @Override
    public void setItemAdapter(ItemAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setNumColumns(int num) {
        getGridView().setNumColumns(num);
    }

    public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {
        super.setOnRefreshListener(new GridRefreshBridge(this, listener));
    }

    public void setVerticalSpacing(int spacing) {
        getGridView().setVerticalSpacing(spacing);
    }
}
