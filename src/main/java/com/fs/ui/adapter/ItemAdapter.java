package com.fs.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.Comparator;
import java.util.List;

/** Base class for array-backed adapters whose item views may be AdapterItemView instances.
 * Supports a header item, an item filter, a comparator and a limit on the item count. */
public abstract class ItemAdapter extends ArrayAdapter {
    /**
     * The filter applies only in setItems and addItems; add() and the header item do not pass
     * through it.
     */
    private ItemFilter filter;
    private Object headerItem;
    private Comparator comparator;

    /**
     * Cap on getCount(), header included; a negative value means no cap. Limit 3 with a header
     * keeps the header plus two items.
     */
    int limit = Integer.MAX_VALUE;

    public ItemAdapter(Context context) {
        // With -1 as resource there is no layout to inflate, so adapters built this way must
        // override createItemView.
        super(context, -1);
    }

    public ItemAdapter(Context context, int resourceId, List items) {
        super(context, resourceId, items);
    }

    /** Returns a new view for a specific item. Can be overridden in subclasses. */
    @SuppressWarnings("unchecked")
    protected View createItemView(int position, Object item, ViewGroup parent) {
        // Falls back to ArrayAdapter's own view, inflated from the resource id given at
        // construction.
        return super.getView(position, null, parent);
    }

    public Object getHeaderItem() {
        return headerItem;
    }

    public void setHeaderItem(Object headerItem) {
        this.headerItem = headerItem;
    }

    public void setComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    public synchronized void setItems(List newItems) {
        // Batches the adds into one notification at the end. ArrayAdapter's notifyDataSetChanged
        // turns notify-on-change back on.
        setNotifyOnChange(false);
        clear();

        if (headerItem != null)
            add(headerItem);

        for (Object item : newItems) {
            if (filter != null && !filter.accept(item))
                continue;
            add(item);
        }

        // The comparator also sees the header item and may move it away from position 0.
        if (comparator != null)
            sort(comparator);
        notifyDataSetChanged();
    }

    public synchronized void add(Object item) {
        // Items over the limit are dropped silently: limit 2 keeps the first two of five.
        if (limit < 0 || getCount()<limit)
            super.add(item);
    }

    public Comparator getComparator() {
        return comparator;
    }

    public synchronized void addItems(List items) {
        setNotifyOnChange(false);
        // Appends to the current contents; nothing is cleared and the header is not added again.
        for (Object item : items) {
            if (filter != null && !filter.accept(item))
                continue;
            add(item);
        }
        if (comparator != null)
            sort(comparator);
        notifyDataSetChanged();
    }

    /**
     * Drops every item except the header, if one is set.
     */
    public synchronized void refresh() {
        setNotifyOnChange(false);
        clear();
        if (headerItem != null) {
            add(headerItem);
        }
        if (comparator != null)
            sort(comparator);

        notifyDataSetChanged();
    }

    /** Returns log tag associated with this item adapter */
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    /**
     * Reuses convertView if it is not an AdapterItemView, or returns it as is if it already shows the item.
     */
    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);

        View view = null;
        // A convertView that is an AdapterItemView showing another item is discarded and a new
        // view is created.
        if (convertView != null) {
            if (convertView instanceof AdapterItemView) {
                // Items are compared by reference, not equals().
                if (((AdapterItemView) convertView).getItem() == item)
                    return convertView;
            } else
                view = convertView;
        }

        if (view == null) {
            view = createItemView(position, item, parent);
        }

        // populate the item view if it does not show this item yet
        if (view instanceof AdapterItemView) {
            AdapterItemView itemView = (AdapterItemView) view;
            if (itemView.getItem() != item) {
                try {
                    itemView.setItem(item);
                    // The reuse check above relies on getItem() returning the same instance that
                    // was passed to setItem.
                    if (item != itemView.getItem())
                        Log.wtf(getLogTag(), "item!=itemView.getItem()");
                } catch (Exception e) {
                    // A failing setItem is only logged; the partly populated view is still
                    // returned.
                    Log.e(getLogTag(), "Cannot populate view", e);
                }
            }
        }

        return view;
    }
}
