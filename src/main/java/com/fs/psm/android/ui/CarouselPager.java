/*
 * Flipper that hands creation of each item view back to its owning Carousel. The Carousel subclass
 * decides how the items look, while the flipper shows one of them at a time.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.fs.ui.adapter.AdapterFlipper;
import com.fs.ui.adapter.AdapterItemView;

class CarouselPager extends AdapterFlipper {
    final Carousel owner;

    CarouselPager(Carousel owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected AdapterItemView createItemView(int position, Object item, ViewGroup container) {
        return owner.createItemView(position, item, container);
    }
}
