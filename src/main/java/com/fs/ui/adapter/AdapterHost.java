package com.fs.ui.adapter;

/**Implemented by widgets that show their contents through an #ItemAdapter. */
public interface AdapterHost {

    /**
     * Implementations may leave this empty when a data-set observer rebuilds their views.
     */
    public void notifyChanged();
    public ItemAdapter getItemAdapter();
    public void setItemAdapter(ItemAdapter adapter);

}
