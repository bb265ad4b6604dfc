package com.fs.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * HorizontalScrollView whose items sit in one horizontal LinearLayout, which is rebuilt on each
 * adapter change.
 */
public abstract class AdapterScrollView extends HorizontalScrollView implements AdapterHost {

    /**
     * A single observer instance is kept so it can later be unregistered from the same adapter.
     */
    private DataSetObserver observer = new ScrollDataObserver(this);

    ItemAdapter adapter;
    LinearLayout container;
    AdapterView.OnItemClickListener itemClickListener = null;

    public AdapterScrollView(Context context) {
        super(context, null);

        // A HorizontalScrollView holds only one direct child, so every item view goes into this
        // container instead.
        this.container = new ScrollLinearLayout(this, context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setHorizontalScrollBarEnabled(false);

        // WRAP_CONTENT lets the row grow wider than the scroll view, which is what makes it
        // scroll.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(container, params);

        setItemAdapter(new ScrollAdapter(this, context));
    }

    /**
     * Returns a new view for a specific item.
     */
    protected abstract AdapterItemView createItemView(int position, Object item, ViewGroup parent);

    /**
     * Override in subclass to react to touches on this view or its content.
     */
    protected void onContentTouch(MotionEvent ev) {
    }

    public void notifyChanged() {
    }

    protected boolean rebuildViews() {
        // Only the container's children are cleared; the container itself stays the scroll view's
        // child.
        container.removeAllViews();

        // rebuild in-view representation
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // The scroll view is passed as parent, although the view is added to the
                // container.
                View view = adapter.getView(i, null, this);
                container.addView(view);
                view.setOnClickListener(new ScrollClickListener(this, i));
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
    public boolean onTouchEvent(MotionEvent ev) {
        // let subclasses see the touch first
        onContentTouch(ev);
        // onContentTouch is also called from the container's own onTouchEvent, so one gesture may
        // reach it twice.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setItemAdapter(ItemAdapter newAdapter) {
        // remove from old adapter, install into a new one
        if (adapter != null)
            adapter.unregisterDataSetObserver(observer);
        // The old adapter is unregistered first so it no longer rebuilds this view.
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
