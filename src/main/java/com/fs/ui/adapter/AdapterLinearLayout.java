/*
 * Lays out one child per adapter item in a vertical LinearLayout and rebuilds all of them whenever
 * its ItemAdapter reports a change. The constructor installs a LinearAdapter that takes item views
 * from the subclass's createItemView, and LinearDataObserver calls rebuildViews on each change. By
 * default, clicks go through LinearClickListener to a LinearItemClickListener, which hands the
 * clicked AdapterItemView to onItemSelected.
 */
package com.fs.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

public abstract class AdapterLinearLayout extends LinearLayout implements AdapterHost {

    private DataSetObserver observer = new LinearDataObserver(this);

    ItemAdapter adapter;
    AdapterView.OnItemClickListener itemClickListener = null;

    public AdapterLinearLayout(Context context) {
        super(context, null);
        setOrientation(LinearLayout.VERTICAL);
        // The new adapter starts with an empty list, so no createItemView call happens while the
        // subclass is still being constructed.
        setItemAdapter(new LinearAdapter(this, context));
        // Replacing this default through setOnItemClickListener stops clicks from reaching
        // onItemSelected.
        setOnItemClickListener(new LinearItemClickListener(this));
    }

    /**
     * Returns a new view for a specific item.
     */
    protected abstract AdapterItemView createItemView(int position, Object item, ViewGroup parent);

    public void notifyChanged() {
    }

    protected boolean rebuildViews() {
        removeAllViews();

        // rebuild in-view representation
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View view = adapter.getView(i, null, this);
                addView(view);
                view.setOnClickListener(new LinearClickListener(this, i));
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

    /**
     * Called by the default item click listener with the clicked item view, and does nothing
     * unless overridden.
     */
    protected void onItemSelected(AdapterItemView itemView) {
    }

}
