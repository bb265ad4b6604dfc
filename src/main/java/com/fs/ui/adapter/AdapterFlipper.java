/*
 * Shows each adapter item as a child of a ViewFlipper and rebuilds all children when the
 * ItemAdapter reports a change. The constructor installs a FlipperAdapter that takes item views
 * from the subclass's createItemView. FlipperDataObserver calls rebuildViews on each change, and
 * FlipperClickListener passes child clicks to the listener from setOnItemClickListener.
 */
package com.fs.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

public abstract class AdapterFlipper extends ViewFlipper implements AdapterHost {

    /**
     * setItemAdapter moves this from the old adapter to the new one, so only the current adapter
     * triggers rebuilds.
     */
    private DataSetObserver observer = new FlipperDataObserver(this);

    ItemAdapter adapter;
    AdapterView.OnItemClickListener itemClickListener = null;

    public AdapterFlipper(Context context) {
        super(context, null);
        setItemAdapter(new FlipperAdapter(this, context));
    }

    /** Returns a new view for a specific item. */
    protected abstract AdapterItemView createItemView(int position, Object item, ViewGroup parent);

    public void notifyChanged() {
    }

    protected boolean rebuildViews() {
        removeAllViews();

        // rebuild in-view representation
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // No view is passed for reuse, so each rebuild creates new item views and new
                // click listeners whose positions match the current order.
                View view = adapter.getView(i, null, this);
                addView(view);
                view.setOnClickListener(new FlipperClickListener(this, i));
            }
        }
        requestLayout();

        return true;
    }

    public ItemAdapter getItemAdapter() {
        return adapter;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void setItemAdapter(ItemAdapter newAdapter) {
        // remove from old adapter, install into a new one
        if (adapter != null)
            adapter.unregisterDataSetObserver(observer);
        adapter = newAdapter;
        if (adapter != null)
            adapter.registerDataSetObserver(observer);
        // The new adapter's items are shown at once, not only after its next change.
        rebuildViews();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
