package com.fs.ui.adapter;

/** Decides which items an ItemAdapter accepts when items are set or added. */
public interface ItemFilter<T> {
    /**
     * Return false to skip the item; the adapter's header item is not checked.
     */
    public boolean accept(T item);
}
