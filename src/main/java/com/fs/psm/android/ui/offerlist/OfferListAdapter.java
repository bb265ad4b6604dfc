/*
 * Shows `Movement` items in a pull-enabled list, one `OfferListItem` row per item, with rows
 * separated by dividers of the shared color and thickness.
 */
package com.fs.psm.android.ui.offerlist;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterItemView;
import com.fs.a.a.b.c.list.ListPullView;
import com.fs.psm.android.offers.Movement;
import com.fs.psm.android.ui.ViewFactory;

/**
 * Lista de movimientos.
 */
public class OfferListAdapter extends ListPullView
{

    public OfferListAdapter(Context context) {
        super(context);
        this.setDivider(new ColorDrawable(ViewFactory.getDividerColor()));
        this.setDividerHeight(ViewFactory.getDividerThickness(context));
    }

    public AdapterItemView createMovementView(int position, Movement item, ViewGroup parent) {
        // Ignores `position` and `item` and returns a new, empty row. The row's data arrives later
        // through its `setItem`.
        return new OfferListItem(this.getContext());
    }

    @Override
    public AdapterItemView createItemView(int position, Object item, ViewGroup parent) {
        // Items must be `Movement` instances, or the cast throws.
        return createMovementView(position, (Movement) item, parent);
    }
}
