/*
 * Spinner backed by an ItemAdapter that can select an item by matching string forms and can place
 * a given item first in the adapter before attaching it.
 */
package com.fs.ui.adapter;

import android.content.Context;
import android.widget.Spinner;

import java.util.List;

public class AdapterSpinner extends Spinner implements AdapterHost {

    public AdapterSpinner(Context context) {
        super(context, null);
    }

    @Override
    public void notifyChanged() {

    }

    public void setAdapterWithItem(ItemAdapter arrayAdapter, Object item) {
        if (item != null) {
            boolean addItem = true;

            // check if an item is already in position 0
            if (arrayAdapter.getCount() > 0) {
                // Example: with item "All" and "All" already at position 0, nothing is inserted;
                // with "Red" first, "All" is inserted in front of it.
                Object pos0 = arrayAdapter.getItem(0);
                // items are compared by their string representation
                if (item.toString().equals(pos0.toString()))
                    addItem = false;
            }

            // insert only when it is not already at position 0
            if (addItem) {
                arrayAdapter.insert(item, 0);
            }
        }

        super.setAdapter(arrayAdapter);
    }

    public void setItems(List items, Object headerItem) {
        ItemAdapter adapter = new SpinnerItemAdapter(getContext(), items);
        // setHeaderItem only stores the header, which enters the list on a later setItems or
        // refresh call on the adapter, not from the list passed to the constructor.
        adapter.setHeaderItem(headerItem);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setItemAdapter(adapter);
    }

    public ItemAdapter getItemAdapter() {
        return (ItemAdapter) getAdapter();
    }

    @Override
    public Object getItemAtPosition(int position) {
        return super.getItemAtPosition(position);
    }

    @Override
    public Object getSelectedItem() {
        return super.getSelectedItem();
    }

    public void setItemAdapter(ItemAdapter adapter) {
        super.setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public void setSelectedItem(Object item) {
        if (item != null) {
            // The loop does not stop at a match, so the last position whose string equals the
            // item's becomes the selection.
            for (int i = 0; i < this.getCount(); i++) {
                if (getItemAtPosition(i).toString().equals(item.toString())) {
                    this.setSelection(i);
                }
            }
        }
    }
}
